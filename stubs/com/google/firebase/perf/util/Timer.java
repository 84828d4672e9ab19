// Stand-in for Performance Monitoring's Timer: a wall-clock and elapsed-time mark.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    private final long wallClockMicros = System.currentTimeMillis() * 1000L;
    private final long elapsedRealtimeMicros = SystemClock.elapsedRealtimeNanos() / 1000L;

    public long getMicros() {
        return wallClockMicros;
    }

    public long getDurationMicros(Timer end) {
        return end.elapsedRealtimeMicros - elapsedRealtimeMicros;
    }
}
