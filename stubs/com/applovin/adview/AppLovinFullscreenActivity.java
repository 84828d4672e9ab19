// Stand-in for the AppLovin MAX SDK's AppLovinFullscreenActivity: only the members this app's code names.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void a(com.applovin.adview.AppLovinFullscreenActivity a0) {
    }
}
