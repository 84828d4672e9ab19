// Stand-in for Performance Monitoring's memory gauge: records the heap in use at each tick.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    public final ConcurrentLinkedQueue<long[]> memoryMetricReadings = new ConcurrentLinkedQueue<>();

    public static void b(MemoryGaugeCollector collector, Timer time) {
        Runtime runtime = Runtime.getRuntime();
        collector.memoryMetricReadings.add(new long[]{time.getMicros(), (runtime.totalMemory() - runtime.freeMemory()) / 1024});
    }
}
