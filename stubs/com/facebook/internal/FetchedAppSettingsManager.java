// Stand-in for Facebook's FetchedAppSettingsManager: only its instance and settings callback type are used.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public static final FetchedAppSettingsManager a = new FetchedAppSettingsManager();

    /** Told of the app settings once they are known. */
    public interface a_2 {
        void a(m_2 settings);
    }

    private FetchedAppSettingsManager() {}
}
