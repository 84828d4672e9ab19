// Stand-in for the Vungle (Liftoff) SDK's VungleInitializer: only what this app calls.
package com.vungle.ads.internal;

public class VungleInitializer {
}
