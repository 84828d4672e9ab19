// Stand-in for the AppLovin MAX SDK's internal class g_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.mediation;

public class g_2 {
    public static void w(com.applovin.impl.mediation.g_2 a0, android.app.Activity a1) {
    }
}
