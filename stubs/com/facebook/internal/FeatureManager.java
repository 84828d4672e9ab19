// Stand-in for Facebook's FeatureManager: no gatekeepers are fetched from Facebook here, so every feature is off.
package com.facebook.internal;

public final class FeatureManager {
    public enum Feature { CrashShield, ThreadCheck }

    /** Told whether a checked feature is enabled. */
    public interface Callback {
        void onCompleted(boolean enabled);
    }

    /** The renamed form of the same callback. */
    public interface a_2 {
        void g(boolean enabled);
    }

    private FeatureManager() {}

    public static boolean isEnabled(Feature feature) {
        return false;
    }
}
