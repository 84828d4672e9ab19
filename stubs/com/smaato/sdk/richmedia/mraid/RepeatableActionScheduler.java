// Stand-in for the Smaato SDK's RepeatableActionScheduler: runs an action again after each interval.
package com.smaato.sdk.richmedia.mraid;

import android.os.Handler;

public final class RepeatableActionScheduler {
    public final Handler handler;
    public final long intervalMs;
    public final Runnable action;

    public RepeatableActionScheduler(Handler handler, long intervalMs, Runnable action) {
        this.handler = handler;
        this.intervalMs = intervalMs;
        this.action = action;
    }

    public void schedule() {
        handler.postDelayed(action, intervalMs);
    }
}
