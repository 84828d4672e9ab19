/*
 * Static handlers for the account page. Preference clicks open LoginActivity, the two
 * dialog-button handlers only close their dialog, and the progress handlers close the progress
 * dialog once the page's work is done. onAccountPreferenceClick forwards to handlePreferenceClick,
 * and onProgressDone and dismissProgress both forward to dismissProgressDialog, so a change made
 * in one of those two methods applies to every name that forwards to it.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import xyz.fenvaria.messenger.api.implementation.LoginActivity;

/** The settings' account page: its entry opens the sign-in page; its dialogs and progress close. */
public class MyAccountFragment extends Fragment {

    public static boolean handlePreferenceClick(MyAccountFragment fragment, Preference preference) {
        // The preference is not read: every entry wired to this handler opens the sign-in page.
        fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class));
        return true;
    }

    /**
     * Same behaviour as handlePreferenceClick under another name.
     */
    public static boolean onAccountPreferenceClick(MyAccountFragment fragment, Preference preference) {
        return handlePreferenceClick(fragment, preference);
    }

    public static void onAccountDialogClick(MyAccountFragment fragment, DialogInterface dialog, int which) {
        // The button index is ignored, so every button just closes the dialog.
        dialog.dismiss();
    }

    public static void onDialogButtonClicked(MyAccountFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Closes the progress dialog once its work is done, if the page is still shown. */
    public static void dismissProgressDialog(MyAccountFragment fragment, ProgressDialog progressDialog) {
        // isAdded skips the dismissal when the fragment is no longer attached; isShowing skips a
        // dialog that is already closed, so a second call does nothing.
        if (fragment.isAdded() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Takes its arguments in the reverse order from dismissProgressDialog.
     */
    public static void onProgressDone(ProgressDialog progressDialog, MyAccountFragment fragment) {
        dismissProgressDialog(fragment, progressDialog);
    }

    /**
     * Same behaviour as onProgressDone, under another name.
     */
    public static void dismissProgress(ProgressDialog progressDialog, MyAccountFragment fragment) {
        dismissProgressDialog(fragment, progressDialog);
    }
}
