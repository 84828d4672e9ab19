// Stand-in for the AppLovin MAX SDK's internal class a_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.adview;

public class a_2 {
    public static void d(android.webkit.WebView a0) {
    }

    public static Object e(com.applovin.impl.adview.a_2 a0, android.view.MotionEvent a1) {
        return null;
    }

    public static void n(com.applovin.impl.adview.a_2 a0, android.webkit.WebView a1) {
    }

    public static void r(com.applovin.impl.adview.a_2 a0, com.applovin.sdk.AppLovinAd a1) {
    }

    public static void t(com.applovin.impl.adview.a_2 a0) {
    }
}
