// Stand-in for the Smaato SDK's AppBackgroundAwareHandler: holds actions back while paused.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;
import java.util.ArrayDeque;
import java.util.Queue;

public final class AppBackgroundAwareHandler {
    public final Handler handler;
    public final Queue<Runnable> pending = new ArrayDeque<>();
    public boolean paused;

    public AppBackgroundAwareHandler(Handler handler) {
        this.handler = handler;
    }

    /** Posts the action now, or keeps it until unpauseAction while paused. */
    public static void a(AppBackgroundAwareHandler h, Runnable action) {
        if (h.paused) h.pending.add(action);
        else h.handler.post(action);
    }

    public static void b(AppBackgroundAwareHandler h) {
        h.paused = true;
    }

    public void unpauseAction() {
        paused = false;
        Runnable action;
        while ((action = pending.poll()) != null) handler.post(action);
    }
}
