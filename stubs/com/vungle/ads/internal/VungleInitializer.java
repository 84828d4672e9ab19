// Stand-in for the Vungle (Liftoff) SDK's VungleInitializer: only the members this app's code names.
package com.vungle.ads.internal;

import platform.InitListener;

public class VungleInitializer {
    public static void a(InitListener listener) {
    }

    public static void c(VungleInitializer initializer, InitListener listener) {
    }
}
