// Stand-in for the Smaato SDK's interstitial view model: keeps the last error.
package com.smaato.sdk.interstitial.viewmodel;

public class InterstitialAdBaseViewModel {
    public Throwable lastError;

    public static void g(InterstitialAdBaseViewModel viewModel, Throwable error) {
        viewModel.lastError = error;
    }
}
