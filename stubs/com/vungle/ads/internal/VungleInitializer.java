// Stand-in for the Vungle (Liftoff) SDK's VungleInitializer: only the members this app's code names.
package com.vungle.ads.internal;

public class VungleInitializer {
}
