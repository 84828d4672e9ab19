// Stand-in for the AppLovin MAX SDK's a_2: only what this app calls.
package com.applovin.impl.adview;

public class a_2 {
    public static Object d(android.webkit.WebView a0) {
        return null;
    }

    public static Object e(com.applovin.impl.adview.a_2 a0, android.view.MotionEvent a1) {
        return null;
    }

    public static Object n(com.applovin.impl.adview.a_2 a0, android.webkit.WebView a1) {
        return null;
    }

    public static Object r(com.applovin.impl.adview.a_2 a0, com.applovin.sdk.AppLovinAd a1) {
        return null;
    }

    public static Object t(com.applovin.impl.adview.a_2 a0) {
        return null;
    }
}
