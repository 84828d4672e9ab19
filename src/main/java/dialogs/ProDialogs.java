/*
 * A loading dialog and four message dialogs for the pro pages. The loading dialog is a
 * ProgressDialogFragment whose settings travel in its arguments; it is shown and later found again
 * by the same tag. The message dialogs share one base class that takes title and message resources
 * and builds an OK-only dialog. Each abstract subclass fixes one pair of resources and leaves
 * onConfirm to the caller.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;

/**
 * The pro pages' dialogs: a loading dialog kept by tag, and one message dialog per outcome whose
 * OK button runs onConfirm.
 */
public class ProDialogs {

    public static void showLoadingDialog(FragmentActivity activity, String tag) {
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = activity.getString(R.string.loading);
        // The dialog's id is the same tag it is shown under.
        parameter.id = tag;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        // Arguments come back when the system recreates the fragment, unlike constructor fields.
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.showSafely(activity, tag);
    }

    /**
     * Must get the same tag as showLoadingDialog. If no fragment has that tag, or it is not a
     * ThinkDialogFragment, nothing happens.
     */
    public static void dismissLoadingDialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof ThinkDialogFragment) {
            ((ThinkDialogFragment) fragment).dismissSafely(activity);
        }
    }

    public abstract static class MessageDialogFragment extends ThinkDialogFragment {
        /**
         * Set only through the constructor, so each subclass fixes its own pair.
         */
        private final int titleRes;
        private final int messageRes;

        public MessageDialogFragment(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public abstract void onConfirm();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new ThinkDialogFragment.Builder(requireContext()).setTitle(titleRes).setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm()).create();
        }
    }

    /** Google Play can't be reached. */
    public abstract static class SimpleDialogFragment extends MessageDialogFragment {
        public SimpleDialogFragment() {
            // Shares its title with ConfirmDialogFragment; only the message differs.
            super(R.string.title_gp_unavailable, R.string.msg_gp_unavailable);
        }
    }

    /** Google Play can't take payments on this device. */
    public abstract static class ConfirmDialogFragment extends MessageDialogFragment {
        public ConfirmDialogFragment() {
            super(R.string.title_gp_unavailable, R.string.msg_gp_billing_unavailable);
        }
    }

    /** The product is already owned; confirming asks for help. */
    public abstract static class LicenseDialogFragment extends MessageDialogFragment {
        public LicenseDialogFragment() {
            super(R.string.title_already_purchased, R.string.msg_already_purchased);
        }
    }

    /** The prices could not be loaded. */
    public abstract static class FinishDialogFragment extends MessageDialogFragment {
        public FinishDialogFragment() {
            super(R.string.title_price_load_failed, R.string.msg_price_load_failed);
        }
    }
}
