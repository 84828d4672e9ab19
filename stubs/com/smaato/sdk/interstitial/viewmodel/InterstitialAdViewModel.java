// Stand-in for the Smaato SDK's interstitial view model.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;

public class InterstitialAdViewModel extends InterstitialAdBaseViewModel {
    public final InterstitialAdDelegate interstitialAdDelegate = new InterstitialAdDelegate();
}
