/*
 * Dialog base whose show and dismiss calls return quietly when the activity is null, finishing or
 * destroyed.
 */
package dialog;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class SafeDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends ThinkDialogFragment.c<HOST_ACTIVITY> {

    public void dismissDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Dismissing a fragment that is not added is skipped.
        if (!isAdded())
            return;

        dismissSafely(activity);
    }

    public void showDialog(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The call is skipped when a fragment already has this tag, or this one is added or has
        // saved state, which prevents a second show under the same tag.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null)
            return;

        if (isAdded())
            return;

        if (isStateSaved()) {
            return;
        }

        showSafely(activity, tag);
    }
}
