// Stand-in for the Vungle (Liftoff) SDK's AnalyticsClient: only what this app calls.
package com.vungle.ads;

public class AnalyticsClient {
}
