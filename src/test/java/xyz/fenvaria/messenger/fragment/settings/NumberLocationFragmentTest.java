/*
 * Tests for the number location screen opened through
 * SettingsActivity.startNumberLocationSettings. The first test starts a local HTTP server from
 * NumberLocationServer, points the lookup base URL in the "app_config" preferences at it, enters a
 * number, accepts the consent dialog, and waits for the country text to be filled. The second test
 * checks that recreating the activity closes the consent dialog and the contact picker instead of
 * restoring them. Both tests find these dialogs by fragment tag, so the tags here must match the
 * ones the screen uses.
 */
package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import config.LookupConfig;
import lookup.NumberLocationServer;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class NumberLocationFragmentTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void lookupAgainstTheStandInShowsTheNumbersCountry() throws Exception {
        // Port 0 lets the operating system choose a free port. The real port is then read back
        // from getAddress to build the URL.
        HttpServer server = NumberLocationServer.start(0);
        try {
            // commit writes synchronously, so the URL is stored before the activity below reads
            // it.
            context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                    .putString(LookupConfig.KEY_BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            SettingsActivity.startNumberLocationSettings(context);
            Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
            Fragment lookup = activity.getSupportFragmentManager().findFragmentById(R.id.settings_content);

            // The picker starts on this phone's country, the United States.
            ((EditText) lookup.requireView().findViewById(R.id.et_number_location_input)).setText("2025550123");
            lookup.requireView().findViewById(R.id.rl_number_location_start_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The consent dialog appears only after the start button is tapped and the looper has
            // idled.
            DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NumberLocationDialog");
            consent.requireView().findViewById(R.id.tv_ok).performClick();

            TextView country = lookup.requireView().findViewById(R.id.tv_number_location_country);
            // The loop polls up to 300 × 20 ms, about six seconds of real time, because the lookup
            // runs off the main thread. It stops as soon as the country text is non-empty.
            for (int i = 0; i < 300 && country.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("United States", country.getText().toString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails. The argument 0
            // means the server does not wait for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void recreatingTheScreenWhileTheConsentOrThePickerShowsClosesIt() {
        SettingsActivity.startNumberLocationSettings(context);
        Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        Fragment lookup = controller.get().getSupportFragmentManager().findFragmentById(R.id.settings_content);
        ((EditText) lookup.requireView().findViewById(R.id.et_number_location_input)).setText("2025550123");
        lookup.requireView().findViewById(R.id.rl_number_location_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("NumberLocationDialog"));
        // recreate destroys and rebuilds the activity. A fragment manager normally restores shown
        // dialog fragments, so the null checks show that the screen removes them itself.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("NumberLocationDialog"));

        // The fragment is looked up again because recreation makes a new instance, and the old
        // reference no longer has a live view.
        lookup = controller.get().getSupportFragmentManager().findFragmentById(R.id.settings_content);
        lookup.requireView().findViewById(R.id.iv_number_location_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("ContactSingleSelectFragment"));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ContactSingleSelectFragment"));
    }
}
