/*
 * Holds bubble settings and converts them to a platform Notification.BubbleMetadata. One helper
 * uses the API 30 builder constructor, and the other uses the API 29 setters. Both map flag bit 1
 * to auto-expand and bit 2 to suppressing the notification, clear the delete intent, and set a
 * height only when it is non-zero.
 */
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

import app.log.DeviceIdHelper;

public final class BubbleData {
    public PendingIntent intent;
    public IconCompat icon;
    public int desiredHeight;
    /**
     * Bit 1 auto-expands the bubble and bit 2 suppresses the notification; for example, flags 3
     * sets both and flags 0 sets neither.
     */
    public int flags;

    public static class BubbleMetadataApi30 {
        public static Notification.BubbleMetadata toBubbleMetadata(BubbleData data) {
            if (data == null) {
                return null;
            }
            // icon must be non-null, since toIcon() is called on it directly; a null data object
            // returns null before this point.
            Notification.BubbleMetadata.Builder b = new Notification.BubbleMetadata.Builder(data.intent, data.icon.toIcon());
            b.setDeleteIntent(null).setAutoExpandBubble((data.flags & 1) != 0).setSuppressNotification((data.flags & 2) != 0);
            // A desiredHeight of 0 means unset, so the platform default height is kept.
            if (data.desiredHeight != 0) {
                b.setDesiredHeight(data.desiredHeight);
            }
            return b.build();
        }
    }

    public static class BubbleMetadataApi29 {
        public static Notification.BubbleMetadata toBubbleMetadata(BubbleData data) {
            if (data == null) {
                return null;
            }
            // The API 29 path returns null when there is no intent, rather than building metadata
            // without one.
            if (data.intent == null) {
                return null;
            }
            Notification.BubbleMetadata.Builder b = new Notification.BubbleMetadata.Builder().setIcon(data.icon.toIcon()).setIntent(data.intent).setDeleteIntent(null).setAutoExpandBubble((data.flags & 1) != 0).setSuppressNotification((data.flags & 2) != 0);
            if (data.desiredHeight != 0) {
                b.setDesiredHeight(data.desiredHeight);
            }
            return b.build();
        }
    }

    public BubbleData(PendingIntent intent, PendingIntent deleteIntent, IconCompat icon, int desiredHeight, int desiredHeightRes, int flags, String category, DeviceIdHelper deviceIdHelper) {
        this.intent = intent;
        this.icon = icon;
        this.desiredHeight = desiredHeight;
        this.flags = flags;
    }
}
