package guide;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Sends the user to the phone's settings where a maker's own page is missing. */
public class SettingsGuide {
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
