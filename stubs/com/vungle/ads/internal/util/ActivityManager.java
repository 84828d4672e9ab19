// Stand-in for the Vungle (Liftoff) SDK's ActivityManager: only the members this app's code names.
package com.vungle.ads.internal.util;

public class ActivityManager {
    public static void b(com.vungle.ads.internal.util.ActivityManager a0) {
    }
}
