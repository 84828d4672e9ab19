// Stand-in for a renamed Performance Monitoring internal: one metric waiting to be sent.
package app.perf;

import com.google.firebase.perf.v1.PerfMetric;

public class PerfEvent {
    public final PerfMetric metric;

    public PerfEvent(PerfMetric metric) {
        this.metric = metric;
    }
}
