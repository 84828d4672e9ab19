// Stand-in for Performance Monitoring's app start trace: keeps the start-up marks it is given.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    public volatile Timer firstDrawTime;
    public volatile Timer firstDrawFrontOfQueueTime;
    public volatile Timer preDrawPostTime;
    public volatile TraceMetric.Builder experimentTrace;

    // first draw
    public static void g(AppStartTrace trace) {
        if (trace.firstDrawTime == null) trace.firstDrawTime = new Timer();
    }

    // first draw, front of queue
    public static void h(AppStartTrace trace) {
        if (trace.firstDrawFrontOfQueueTime == null) trace.firstDrawFrontOfQueueTime = new Timer();
    }

    // experiment trace to log
    public static void j(AppStartTrace trace, TraceMetric.Builder builder) {
        trace.experimentTrace = builder;
    }

    // pre-draw posted
    public static void k(AppStartTrace trace) {
        if (trace.preDrawPostTime == null) trace.preDrawPostTime = new Timer();
    }
}
