// Stand-in for Performance Monitoring's CPU gauge: records this process's CPU time at each tick.
package com.google.firebase.perf.session.gauges;

import android.os.Process;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class CpuGaugeCollector {
    public final ConcurrentLinkedQueue<long[]> cpuMetricReadings = new ConcurrentLinkedQueue<>();

    // periodic reading
    public static void a(CpuGaugeCollector collector, Timer time) {
        collector.cpuMetricReadings.add(new long[]{time.getMicros(), Process.getElapsedCpuTime()});
    }

    // single reading
    public static void b(CpuGaugeCollector collector, Timer time) {
        collector.cpuMetricReadings.add(new long[]{time.getMicros(), Process.getElapsedCpuTime()});
    }
}
