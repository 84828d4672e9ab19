// Stand-in for the Smaato SDK's browser DI layer.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/**
 * Unlike the SDK's layer, which registers many browser factories, this stub registers only the
 * model.
 */
public final class DiBrowserLayer {
    private DiBrowserLayer() {}

    public static void e(DiRegistry registry) {
        registry.registerFactory(BrowserModel.class, DiBrowserLayer::g);
    }

    public static BrowserModel g(DiConstructor diConstructor) {
        return new BrowserModel();
    }
}
