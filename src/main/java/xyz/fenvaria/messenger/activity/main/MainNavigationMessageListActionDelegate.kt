package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

/** The main screen's actions on a conversation; its dialogs confirm them. */
class MainNavigationMessageListActionDelegate(val activity: Activity) {
    companion object {
        /** A confirmed action's intent starts. */
        @JvmStatic
        fun onIntentDialogClick(delegate: MainNavigationMessageListActionDelegate, intent: Intent, dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) delegate.activity.startActivity(intent)
        }

        /** Its cancel button: the action is dropped. */
        @JvmStatic
        fun onDialogClick(delegate: MainNavigationMessageListActionDelegate, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
