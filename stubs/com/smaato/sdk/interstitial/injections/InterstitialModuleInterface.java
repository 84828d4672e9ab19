// Stand-in for the Smaato SDK's interstitial DI module.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel;

public final class InterstitialModuleInterface {
    public static InterstitialAdViewModel d(DiConstructor diConstructor) {
        return new InterstitialAdViewModel();
    }
}
