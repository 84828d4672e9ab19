// Stand-in for the Vungle (Liftoff) SDK's AnalyticsClient: only the members this app's code names.
package com.vungle.ads;

public class AnalyticsClient {
    public static void c(metrics.MetricsPayload payload) {
    }
}
