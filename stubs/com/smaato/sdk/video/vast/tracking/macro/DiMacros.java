// Stand-in for the Smaato SDK's macro DI layer.
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

public final class DiMacros {
    private DiMacros() {}

    public static void c(DiRegistry registry) {
        registry.registerFactory(MacroInjector.class, DiMacros::j);
        registry.registerFactory(VastEventTracker.class, DiMacros::u);
    }

    public static MacroInjector j(DiConstructor diConstructor) {
        return new MacroInjector();
    }

    public static VastEventTracker u(DiConstructor diConstructor) {
        return new VastEventTracker();
    }
}
