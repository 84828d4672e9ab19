// Stand-in for the Smaato SDK's native DI module.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;

public final class NativeModuleInterface {
    public static NativeAdViewModel f(DiConstructor diConstructor) {
        return new NativeAdViewModel();
    }
}
