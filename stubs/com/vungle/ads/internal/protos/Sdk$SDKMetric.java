// Stand-in for the Vungle (Liftoff) SDK's Sdk$SDKMetric: only what this app calls.
package com.vungle.ads.internal.protos;

public class Sdk$SDKMetric {
}
