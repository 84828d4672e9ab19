// Stand-in for the AppLovin MAX SDK's NativeCrashReporter: only the members this app's code names.
package com.applovin.impl.sdk;

public class NativeCrashReporter {
    public static void a(com.applovin.impl.sdk.NativeCrashReporter a0, com.applovin.impl.sdk.e_2.b a1) {
    }
}
