// Stand-in for the AppLovin MAX SDK's p9_2: only what this app calls.
package com.applovin.impl;

public class p9_2 {
    public static Object d(com.applovin.impl.adview.g_2 a0, java.lang.Runnable a1) {
        return null;
    }
}
