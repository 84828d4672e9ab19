// Stand-in for the Vungle (Liftoff) SDK's ActivityManager: only what this app calls.
package com.vungle.ads.internal.util;

public class ActivityManager {
    public static Object b(com.vungle.ads.internal.util.ActivityManager a0) {
        return null;
    }
}
