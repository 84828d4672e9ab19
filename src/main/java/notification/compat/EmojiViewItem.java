/*
 * Holds one notification button and converts it to a platform Notification.Action.
 */
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

/**
 * A button of a notification: its label and what a tap sends.
 */
public class EmojiViewItem {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public EmojiViewItem(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        // The label passes through NotificationBuilder.limitLength before it is stored.
        this.title = NotificationBuilder.limitLength(title);
        this.actionIntent = actionIntent;
    }

    public Notification.Action toPlatformAction() {
        // An icon of 0 means no icon and gives a null Icon.
        return new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource("", icon), title, actionIntent).build();
    }
}
