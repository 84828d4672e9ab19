/*
 * Posted task that hands a stored time value to one of two handlers: kind 0 goes to
 * AppOpenAdsActivity.onDelayElapsed, and any other kind to
 * MessageListUpdatedReceiver.handleUpdate. For kind 0 the Context passed in must be an
 * AppOpenAdsActivity, or the cast fails when run executes.
 */
package app.callback;

import android.content.Context;

import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver;

public final class MessageListUpdateRunnable implements Runnable {

    public final int kind;
    public final Object context;
    public final long time;

    public MessageListUpdateRunnable(Context context, long time, int kind) {
        this.kind = kind;
        this.context = context;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppOpenAdsActivity.onDelayElapsed((AppOpenAdsActivity) this.context, this.time);
                return;
            default:
                MessageListUpdatedReceiver.handleUpdate((Context) this.context, this.time);
                return;
        }
    }
}
