// Stand-in for Crashlytics' deferred native component: keeps the provider once it is available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public volatile Provider<?> available;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.available = provider;
    }
}
