package xyz.fenvaria.messenger.fragment.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

/** The account page: its preferences open what they point to; its dialogs and progress close. */
public class MyAccountFragment extends Fragment {
    /** A preference with an intent opens it; any other is left to the preference itself. */
    public static boolean handlePreferenceClick(MyAccountFragment fragment, Preference preference) {
        if (preference.getIntent() == null) {
            return false;
        }
        fragment.startActivity(preference.getIntent());
        return true;
    }

    public static boolean onAccountPreferenceClick(MyAccountFragment fragment, Preference preference) {
        return handlePreferenceClick(fragment, preference);
    }

    public static void onAccountDialogClick(MyAccountFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDialogButtonClicked(MyAccountFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissProgressDialog(MyAccountFragment fragment, ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void onProgressDone(ProgressDialog dialog, MyAccountFragment fragment) {
        dismissProgressDialog(fragment, dialog);
    }

    public static void dismissProgress(ProgressDialog dialog, MyAccountFragment fragment) {
        dismissProgressDialog(fragment, dialog);
    }
}
