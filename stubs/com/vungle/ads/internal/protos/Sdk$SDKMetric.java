// Stand-in for the Vungle (Liftoff) SDK's internal class Sdk$SDKMetric (a renamed name): only the members this app's code names.
package com.vungle.ads.internal.protos;

public class Sdk$SDKMetric {
}
