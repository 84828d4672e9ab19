// Stand-in for the Smaato SDK's web-view DI layer.
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiWebViewLayer {
    private DiWebViewLayer() {}

    public static void b(DiRegistry registry) {
        registry.registerFactory(BaseWebViewClient.class, diConstructor -> new BaseWebViewClient());
    }
}
