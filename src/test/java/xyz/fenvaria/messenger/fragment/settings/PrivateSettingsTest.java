/*
 * Tests for the private box settings and for how the settings hub reflects them. The first test
 * renames the box through an input dialog and checks both Settings and the hub row. It then hides
 * the entrance and checks that the row disappears. The second test stores a passcode, taps the
 * hub's private row, runs PasscodeLockActivity with the intent it was given, feeds that result
 * back to the hub, and expects the next activity to host PrivateSettingsFragment. Hub rows are
 * found by their visible title through SettingsHubTest.row.
 */
package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.utils.PasswordUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivateSettingsTest {

    private final Application context = ApplicationProvider.getApplicationContext();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Unlike the list-click helper in AdvancedSettingsTest, this helper calls the preference's
     * click listener directly. The preference must therefore have a listener set, and the list's
     * own click handling is skipped.
     */
    private static void tap(SettingsActivity activity, int key) {
        Preference preference = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_content))
                .findPreference(activity.getString(key));
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    @Test
    public void theRenamedPrivateBoxShowsItsNameInTheHubUntilItsEntranceIsHidden() {
        SettingsActivity.startPrivatesSettings(context);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();

        tap(activity, R.string.pref_private_rename);
        // The rename dialog is a support DialogFragment found by its tag, even though the
        // preference screen itself lives in the platform fragment manager.
        DialogFragment rename = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputNumberDialog");
        ((EditText) rename.requireView().findViewById(R.id.et_input)).setText("Vault");
        rename.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("Vault", Settings.INSTANCE.getPrivateTitleName());
        // A SettingsActivity built without an intent shows the hub, and a fresh instance reads the
        // current Settings values.
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotNull(SettingsHubTest.row(hub.findViewById(R.id.settings_content), "Vault"));

        // Hiding the entrance opens a second dialog, and tapping its setting container applies the
        // change. A new hub is then built so it reads the changed state.
        tap(activity, R.string.pref_private_hide_entrance);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivateHideSettingFragment"))
                .requireView().findViewById(R.id.rl_setting_container).performClick();
        hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNull(SettingsHubTest.row(hub.findViewById(R.id.settings_content), "Vault"));
    }

    @Test
    public void theHubsPrivateRowOpensThePrivateSettingsOnceThePasscodeIsEntered() {
        // The passcode is saved first so that tapping the private row asks for it instead of
        // opening the settings directly.
        new PasswordUtils(context).savePassword(context, "2580");
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), Settings.INSTANCE.getPrivateTitleName()).performClick();
        // The hub starts the lock screen for a result, and the recorded intent is reused to build
        // PasscodeLockActivity.
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, asked.intent).setup().get();
        ((EditText) lock.findViewById(R.id.passwordEntry)).setText("2580");
        // receiveResult hands the lock screen's result code and intent to the hub, as the system
        // would once the lock finishes.
        shadowOf(hub).receiveResult(asked.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        idle();

        // The PrivateSettingsFragment is a platform fragment, so it is checked through
        // getFragmentManager.
        SettingsActivity opened = Robolectric.buildActivity(SettingsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(opened.getFragmentManager().findFragmentById(R.id.settings_content) instanceof PrivateSettingsFragment);
    }
}
