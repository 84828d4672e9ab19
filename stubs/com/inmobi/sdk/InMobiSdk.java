// Stand-in for the InMobi SDK's InMobiSdk: only what this app calls.
package com.inmobi.sdk;

public class InMobiSdk {
    public static Object c(com.inmobi.sdk.SdkInitializationListener a0, java.lang.String a1) {
        return null;
    }
}
