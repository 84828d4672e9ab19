package notification.compat;

import android.app.Notification;

/**
 * What a style is applied to: the platform builder being filled.
 */
public interface StyleBuilder {
    Notification.Builder getBuilder();
}
