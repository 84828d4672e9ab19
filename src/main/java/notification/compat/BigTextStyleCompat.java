/*
 * A big-text notification style: it stores a text and a title, each capped by limitLength. It
 * applies them to a platform Notification.BigTextStyle built on the builder's platform builder,
 * adding the summary text only when summaryTextSet is true.
 */
package notification.compat;

import android.app.Notification;
import android.os.Bundle;

public class BigTextStyleCompat extends NotificationStyle {
    public CharSequence bigText;

    public BigTextStyleCompat setBigText(CharSequence cs) {
        this.bigText = NotificationBuilder.limitLength(cs);
        return this;
    }

    public BigTextStyleCompat setBigContentTitle2(CharSequence title) {
        this.bigContentTitle = NotificationBuilder.limitLength(title);
        return this;
    }

    @Override
    public void buildExtras(Bundle extras) {
        super.buildExtras(extras);
    }

    @Override
    public String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    @Override
    public void apply(StyleBuilder builder) {
        // The builder is cast to PlatformNotificationBuilder; any other StyleBuilder throws
        // ClassCastException.
        Notification.BigTextStyle s = new Notification.BigTextStyle(((PlatformNotificationBuilder) builder).platformBuilder).setBigContentTitle(this.bigContentTitle).bigText(this.bigText);
        if (summaryTextSet) {
            s.setSummaryText(this.summaryText);
        }
    }
}
