package xyz.fenvaria.messenger.activity.main;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** The main screen's actions on a conversation's messages; its dialogs confirm starting an intent. */
public class MainNavigationMessageListActionDelegate {
    public final FragmentActivity activity;

    public MainNavigationMessageListActionDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    /** OK starts the intent; any button closes the dialog. */
    public static void onIntentDialogClick(MainNavigationMessageListActionDelegate delegate, Intent intent,
                                           DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            delegate.activity.startActivity(intent);
        }
        dialog.dismiss();
    }

    public static void onDialogClick(MainNavigationMessageListActionDelegate delegate, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
