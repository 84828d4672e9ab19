/*
 * Lifecycle observer that, on each ON_RESUME of the delegate's owner, runs every queued
 * DelayedShow in insertion order, clears the queue and logs the fragment state and queue size;
 * other events are ignored.
 */
package app.activity;

import androidx.activity.c0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log.Logger2;
import app.util.LogMessageBuilder;

public final class ResumeObserver implements LifecycleEventObserver {
    public ResumeObserver(final DialogShowDismissHostDelegate dialogShowDismissHostDelegate) {
        host = dialogShowDismissHostDelegate;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        final DialogShowDismissHostDelegate host = this.host;
        if (event == Lifecycle.Event.ON_RESUME) {
            // Run everything that was queued while the state was saved.
            if (!host.pendingShows.isEmpty()) {
                // Runnables must not add to pendingShows from here: the for-each iterator would
                // throw ConcurrentModificationException, and anything added would be wiped by the
                // clear that follows.
                for (final DialogShowDismissHostDelegate.DelayedShow delayedShow : host.pendingShows) {
                    c0.l(LogMessageBuilder.newBuilder("--> onResume, delayRunnable run, tag: "), delayedShow.tag, DialogShowDismissHostDelegate.logger);
                    delayedShow.runnable.run();
                }
                // Clearing once after the loop, not per entry, keeps the iteration valid.
                host.pendingShows.clear();
            }
            final Logger2 logger = DialogShowDismissHostDelegate.logger;
            final StringBuilder h = LogMessageBuilder.newBuilder("onResume, StateSaved: ");
            h.append(host.fragmentManager.isStateSaved());
            h.append(", mDelayUntilResumeRunnableList size:");
            // The logged size is always 0 here, since the queue was either empty or just cleared.
            h.append(host.pendingShows.size()).append(", Owner:");
            h.append(host.owner.getClass().getSimpleName());
            h.append(", activity:");
            h.append(host.activity.getClass().getSimpleName());
            logger.debug(h.toString());
        }
    }

    public final DialogShowDismissHostDelegate host;
}
