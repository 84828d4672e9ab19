/*
 * Walks from the settings hub to the About screen, through the about row and then the "about_app"
 * preference, and checks the version label that screen shows.
 */
package com.welvelix.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.fragment.settings.SettingsHubTest;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Idles the main looper so the click's startActivity is recorded, then builds and sets up the
     * activity from that recorded intent; each call consumes the next started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theHubsAboutOpensTheAppPageWithItsVersion() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicks the hub row whose title is the about string; the click only records the next
        // activity, which next() then builds.
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), hub.getString(R.string.about)).performClick();
        SettingsActivity about = next(hub, SettingsActivity.class);
        // The About settings fragment must be attached before findFragmentById can find it and
        // look up its preference.
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) about.getSupportFragmentManager().findFragmentById(R.id.settings_content))
                .findPreference("about_app").performClick();
        AboutActivity app = next(about, AboutActivity.class);
        // Only the suffix is checked, so any label text before " 2.2.52" passes.
        assertTrue(((TextView) app.findViewById(R.id.tv_version)).getText().toString().endsWith(" 2.2.52"));
    }
}
