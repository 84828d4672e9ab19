// Stand-in for the Smaato SDK's show task inside InterstitialAdViewModel (renamed $a).
package com.smaato.sdk.interstitial.viewmodel;

public final class InterstitialAdViewModel$a {
    public final InterstitialAdViewModel this$0;
    public final int backgroundColor;

    public InterstitialAdViewModel$a(InterstitialAdViewModel outer, int backgroundColor) {
        this.this$0 = outer;
        this.backgroundColor = backgroundColor;
    }
}
