package notification.compat;

import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A notification's expanded form. Subclasses put their platform style on the builder in apply();
 * the custom views are null here, so the platform draws the notification.
 */
public abstract class NotificationStyle {
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public NotificationStyle setSummaryText(CharSequence text) {
        this.summaryText = NotificationBuilder.limitLength(text);
        this.summaryTextSet = true;
        return this;
    }

    public abstract void apply(StyleBuilder builder);

    /** Records which style built the notification, under the key NotificationCompat reads it back from. */
    public void buildExtras(Bundle extras) {
        if (summaryTextSet) {
            extras.putCharSequence("android.summaryText", summaryText);
        }
        if (bigContentTitle != null) {
            extras.putCharSequence("android.title.big", bigContentTitle);
        }
        extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getStyleName());
    }

    public abstract String getStyleName();

    public RemoteViews makeContentView(StyleBuilder builder) {
        return null;
    }

    public RemoteViews makeBigContentView(StyleBuilder builder) {
        return null;
    }

    public RemoteViews makeHeadsUpContentView(StyleBuilder builder) {
        return null;
    }
}
