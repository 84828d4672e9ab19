// Stand-in for Performance Monitoring's metric message: written as the trace's name and subtrace names.
package com.google.firebase.perf.v1;

import java.nio.charset.StandardCharsets;

public class PerfMetric {
    private final TraceMetric traceMetric;

    public PerfMetric(TraceMetric traceMetric) {
        this.traceMetric = traceMetric;
    }

    public byte[] toByteArray() {
        StringBuilder sb = new StringBuilder(String.valueOf(traceMetric.name));
        for (TraceMetric t : traceMetric.subtraces) sb.append('\n').append(t.name);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
