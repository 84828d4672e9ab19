package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens Android's own settings pages where a phone maker's page could not be opened. */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    /** Android's accessibility settings, in place of the maker's accessibility page. */
    public static void openFallback(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
