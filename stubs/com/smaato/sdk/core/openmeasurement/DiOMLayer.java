// Stand-in for the Smaato SDK's Open Measurement DI layer.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    private DiOMLayer() {}

    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
        registry.registerFactory(ViewabilityPlugin.class, diConstructor -> plugin);
    }
}
