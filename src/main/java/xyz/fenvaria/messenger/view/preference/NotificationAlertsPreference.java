/*
 * Sends the user, from this preference or from an alerts dialog, to the system's notification
 * settings page for this app. Every entry point ends in onViewClicked, which builds and starts the
 * settings intent. The dialog handlers call it only for the positive button.
 */
package xyz.fenvaria.messenger.view.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

/** The notification alerts setting: its button opens the system's notification settings of the app. */
public class NotificationAlertsPreference extends Preference {

    public NotificationAlertsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onViewClicked(NotificationAlertsPreference preference, View view) {
        Context context = preference.getContext();
        // EXTRA_APP_PACKAGE picks this app's page. FLAG_ACTIVITY_NEW_TASK is needed because the
        // preference's context need not be an activity, and Android requires that flag to start an
        // activity from a non-activity context.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * An alias that forwards its arguments unchanged, so it behaves exactly like onViewClicked.
     */
    public static void onViewClick(NotificationAlertsPreference preference, View view) {
        onViewClicked(preference, view);
    }

    /** The alerts dialog's buttons: OK goes on to the system settings; any button closes it. */
    public static void onAlertDialogClick(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // onViewClicked never reads its view argument, so passing null here is harmless.
            onViewClicked(preference, null);
        }
        // Runs after every button, negative and neutral included, so the dialog closes whether or
        // not the settings open.
        dialog.dismiss();
    }

    /**
     * Both dialog aliases, this one and onDialogClick, forward unchanged to onAlertDialogClick.
     */
    public static void onDialogButtonClicked(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        onAlertDialogClick(preference, dialog, which);
    }

    public static void onDialogClick(NotificationAlertsPreference preference, DialogInterface dialog, int which) {
        onAlertDialogClick(preference, dialog, which);
    }
}
