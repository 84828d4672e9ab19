// Stand-in for Performance Monitoring's trace metric message.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the name and subtraces are kept; the real message also carries durations and counters.
 */
public class TraceMetric {
    public final String name;
    public final List<TraceMetric> subtraces;

    TraceMetric(Builder builder) {
        this.name = builder.name;
        this.subtraces = new ArrayList<>(builder.subtraces);
    }

    public static class Builder {
        String name;
        final List<TraceMetric> subtraces = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addSubtraces(TraceMetric subtrace) {
            subtraces.add(subtrace);
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(this);
        }
    }
}
