// Stand-in for the AppLovin MAX SDK's AppLovinFullscreenActivity: only what this app calls.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static Object a(com.applovin.adview.AppLovinFullscreenActivity a0) {
        return null;
    }
}
