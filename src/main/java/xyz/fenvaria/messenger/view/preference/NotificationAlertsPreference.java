package xyz.fenvaria.messenger.view.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

/**
 * The notification alerts row: Android keeps a notification's sound, vibration and light in the
 * app's notification settings, so the row and its dialog's OK button open them.
 */
public class NotificationAlertsPreference extends Preference {
    public NotificationAlertsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void openNotificationSettings() {
        getContext().startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onViewClick(NotificationAlertsPreference preference, View view) {
        preference.openNotificationSettings();
    }

    public static void onViewClicked(NotificationAlertsPreference preference, View view) {
        preference.openNotificationSettings();
    }

    public static void onDialogButtonClicked(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        onAlertDialogClick(preference, dialog, which);
    }

    public static void onDialogClick(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        onAlertDialogClick(preference, dialog, which);
    }

    public static void onAlertDialogClick(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            preference.openNotificationSettings();
        }
    }
}
