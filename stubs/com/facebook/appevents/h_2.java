// Stand-in for Facebook's renamed AppEventQueue: holds logged app events; a flush drops them, as no Facebook server is reached.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class h_2 {
    public static final h_2 a = new h_2();
    public static volatile c b_4 = new c();
    public static final ScheduledExecutorService c_3 = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "facebook-app-events");
        t.setDaemon(true);
        return t;
    });
    public static ScheduledFuture<?> d;
    public static final Runnable e = () -> {
        d = null;
        d(FlushReason.TIMER);
    };
    public static volatile FlushReason lastFlushReason;
    public static volatile int lastFlushedCount;

    private h_2() {}

    /** Flushes the queue: the events are counted and dropped. */
    public static void d(FlushReason reason) {
        synchronized (b_4) {
            lastFlushedCount = b_4.c();
            lastFlushReason = reason;
            b_4.clear();
        }
    }
}
