// Stand-in for the Smaato SDK's close-button callback inside InterstitialAdActivity (renamed $b).
package com.smaato.sdk.interstitial.view;

public final class InterstitialAdActivity$b {
    public final InterstitialAdActivity this$0;

    public InterstitialAdActivity$b(InterstitialAdActivity outer) {
        this.this$0 = outer;
    }
}
