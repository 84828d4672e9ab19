/*
 * Shows and dismisses DialogFragments without committing after the fragment state is saved. A show
 * requested while the state is saved is wrapped in a DeferredRunnable and queued in pendingShows,
 * which the ResumeObserver registered in the constructor runs and clears on ON_RESUME. Dismissal
 * uses dismissAllowingStateLoss and also drops queued shows with the same tag, so a dialog
 * dismissed before resume never appears. isDialogFragmentShowing counts both attached dialogs and
 * queued shows, and BaseActivity adds its own deferred runnables to the same list.
 */
package app.activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.log.Logger2;
import app.task.DeferredRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogShowDismissHostDelegate {
    public static final Logger2 logger = new Logger2("DialogShowDismissHostDelegate");

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    // Work queued until the owner's next ON_RESUME.
    public final List<DelayedShow> pendingShows = new ArrayList();
    public final LifecycleOwner owner;

    public DialogShowDismissHostDelegate(FragmentManager fm, LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity) {
        fragmentManager = fm;
        owner = lifecycleOwner;
        activity = fragmentActivity;
        // Registering here ties the queue to the owner's lifecycle; the observer keeps a reference
        // to this delegate.
        owner.getLifecycle().addObserver(new ResumeObserver(this));
    }

    public void dismissDialogFragment(String tag) {
        // The cast assumes any fragment under this tag is a DialogFragment; an unknown tag yields
        // null and skips the dismiss.
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        Logger2 logger = DialogShowDismissHostDelegate.logger;
        StringBuilder h = new StringBuilder("--> dismissDialogFragmentSafely, tag:").append(tag).append(", StateSaved: ");
        h.append(fragmentManager.isStateSaved());
        h.append(", dialog exist:");
        h.append(dialog != null);
        h.append(", Owner:");
        h.append(owner.getClass().getSimpleName());
        h.append(", activity:");
        h.append(activity.getClass().getSimpleName());
        logger.debug(h.toString());

        // dismissAllowingStateLoss works even after the state is saved; the dismissal is then not
        // recorded in that saved state.
        if (dialog != null) dialog.dismissAllowingStateLoss();

        // A null tag skips the queue scan, so untagged deferred work cannot be cancelled here.
        if (tag != null) {
            // Iterator.remove lets several queued entries with the same tag be dropped in one pass
            // without ConcurrentModificationException.
            Iterator<DelayedShow> it_show = pendingShows.iterator();
            while (it_show.hasNext()) {
                DelayedShow delayedShow = it_show.next();
                if (tag.equals(delayedShow.tag)) {
                    Logger2 logger2 = DialogShowDismissHostDelegate.logger;
                    StringBuilder h2 = new StringBuilder("--> dialog show delay runnable removed, tag: ").append(tag).append(", Owner:");
                    h2.append(owner.getClass().getSimpleName());
                    h2.append(", activity:");
                    h2.append(activity.getClass().getSimpleName());
                    logger2.debug(h2.toString());
                    it_show.remove();
                }
            }
        }
    }

    public final void commitPendingTransactions() {
        // A destroyed activity skips the flush entirely.
        if (activity.isDestroyed()) return;

        try {
            // Runs the show transaction now so findFragmentByTag sees the dialog immediately; an
            // IllegalStateException, such as from a re-entrant call, is logged instead of thrown.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            DialogShowDismissHostDelegate.logger.error(null, e);
        }
    }

    public boolean isDialogFragmentShowing(String tag) {
        if ((DialogFragment) fragmentManager.findFragmentByTag(tag) != null) {
            return true;
        } else {
            Iterator<DelayedShow> it = pendingShows.iterator();

            while (it.hasNext()) {
                DelayedShow delayedShow = it.next();
                // Entries with a null tag never match, even when the requested tag is null.
                if (delayedShow.tag != null && delayedShow.tag.equals(tag)) {
                    return true;
                }
            }

            return false;
        }
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        Logger2 logger = DialogShowDismissHostDelegate.logger;
        StringBuilder h = new StringBuilder("--> showDialogFragmentSafely, tag:").append(tag).append(", StateSaved: ");
        h.append(fragmentManager.isStateSaved());
        h.append(", Owner:");
        h.append(owner.getClass().getSimpleName());
        h.append(", activity:");
        h.append(activity.getClass().getSimpleName());
        logger.debug(h.toString());
        // While the state is not saved the dialog is shown and its transaction executed at once;
        // after the state is saved the show is queued instead.
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
            commitPendingTransactions();
        } else {
            Logger2 logger2 = DialogShowDismissHostDelegate.logger;
            StringBuilder h2 = new StringBuilder("--> Delay show dialog, tag:").append(tag).append(", state saved: true, Owner:");
            h2.append(owner.getClass().getSimpleName());
            h2.append(", activity:");
            h2.append(activity.getClass().getSimpleName());
            logger2.debug(h2.toString());
            // Replays the show once the owner resumes.
            DeferredRunnable runnable = new DeferredRunnable(this, dialog, tag, 5);
            DelayedShow delayedShow = new DelayedShow(runnable, tag);
            pendingShows.add(delayedShow);
        }
    }

    /**
     * Pairs deferred work with an optional tag used for lookup and cancellation.
     */
    public static class DelayedShow {
        public Runnable runnable;
        public String tag;
        public DelayedShow(Runnable r, String t) {
            runnable = r;
            tag = t;
        }
    }
}
