// Stand-in for the Smaato SDK's unified-bidding DI module.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiRegistry;

public final class UbCommonInterface {
    private UbCommonInterface() {}

    /** Whether the markup holds anything. */
    public static boolean c(AdMarkup adMarkup) {
        return adMarkup.markup != null && !adMarkup.markup.isEmpty();
    }

    public static void d(DiRegistry registry) {
        registry.registerFactory(UbCommonInterface.class, diConstructor -> new UbCommonInterface());
    }
}
