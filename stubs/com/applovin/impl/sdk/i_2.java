// Stand-in for the AppLovin MAX SDK's internal class i_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.sdk;

public class i_2 {
    public static void a(com.applovin.impl.sdk.i_2 a0, android.app.Activity a1) {
    }
}
