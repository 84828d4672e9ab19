// Stand-in for the Vungle (Liftoff) SDK's VungleInitializer: only the members this app's code names.
package com.vungle.ads.internal;

import com.vungle.ads.VungleError;

import sdkinit.SdkInitCallback;

public class VungleInitializer {
    /** Tells the callback that initialization failed. */
    public static void b(SdkInitCallback callback, VungleError error) {
        callback.onError(error);
    }

    public static void a(SdkInitCallback callback) {
    }

    public static void c(VungleInitializer initializer, SdkInitCallback callback) {
    }
}
