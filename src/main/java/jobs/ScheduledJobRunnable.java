/*
 * Runnable that carries one of two deferred actions, set by the constructor used: kind 0 runs a
 * scheduled message job with the context, and kind 1 hands an intent to the notification-archive
 * handler.
 */
package jobs;

import android.content.Context;
import android.content.Intent;

import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationArchiveReceiver;
import xyz.fenvaria.messenger.shared.service.jobs.ScheduledMessageJob;

public final class ScheduledJobRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Object payload;

    public ScheduledJobRunnable(Context context, ScheduledMessageJob payload) {
        this.kind = 0;
        this.context = context;
        this.payload = payload;
    }

    public ScheduledJobRunnable(Intent payload, Context context) {
        this.kind = 1;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        // payload is cast back by kind, so kind and payload type must stay matched; only the two
        // constructors set them.
        switch (kind) {
            case 0:
                ScheduledMessageJob.runScheduledJob(context, (ScheduledMessageJob) payload);
                break;
            // Any kind other than 0 lands here, and only the intent constructor produces such a
            // kind.
            default:
                NotificationArchiveReceiver.handleArchiveIntent((Intent) payload, context);
                break;
        }
    }
}
