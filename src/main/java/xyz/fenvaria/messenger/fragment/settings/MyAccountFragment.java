package xyz.fenvaria.messenger.fragment.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import xyz.fenvaria.messenger.api.implementation.Account;

/** The sync account's page: signing out forgets the account this device belongs to. */
public class MyAccountFragment extends Fragment {
    /** The sign-out confirmation. */
    public static void onDialogButtonClicked(MyAccountFragment fragment, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Account.INSTANCE.signOut();
        }
    }

    /** The work behind the progress dialog is done; it closes while the page is shown. */
    public static void onProgressDone(ProgressDialog dialog, MyAccountFragment fragment) {
        if (fragment.isAdded()) {
            dialog.dismiss();
        }
    }
}
