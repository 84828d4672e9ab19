// Stand-in for the AppLovin MAX SDK's internal class p9_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class p9_2 {
    public static void d(com.applovin.impl.adview.g_2 a0, java.lang.Runnable a1) {
    }
}
