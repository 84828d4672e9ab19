// Stand-in for the AppLovin MAX SDK's NativeCrashReporter: only what this app calls.
package com.applovin.impl.sdk;

public class NativeCrashReporter {
    public static Object a(com.applovin.impl.sdk.NativeCrashReporter a0, com.applovin.impl.sdk.e_2.b a1) {
        return null;
    }
}
