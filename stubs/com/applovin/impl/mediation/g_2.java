// Stand-in for the AppLovin MAX SDK's g_2: only what this app calls.
package com.applovin.impl.mediation;

public class g_2 {
    public static Object w(com.applovin.impl.mediation.g_2 a0, android.app.Activity a1) {
        return null;
    }
}
