// Stand-in for the Smaato SDK's interstitial delegate: nothing is ever loaded, so nothing is shown.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

public class InterstitialAdDelegate extends InterstitialAdBaseDelegate {
    public static void p(InterstitialAdDelegate delegate, Activity activity, int backgroundColor) {
        delegate.showAd(activity, backgroundColor);
    }

    public void showAd(Activity activity, int backgroundColor) {
        closed = true;
    }
}
