// Stand-in for the InMobi SDK's InMobiSdk: only the members this app's code names.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(com.inmobi.sdk.SdkInitializationListener a0, java.lang.String a1) {
    }
}
