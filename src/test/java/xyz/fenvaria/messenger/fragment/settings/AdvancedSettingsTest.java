/*
 * Robolectric tests drive the advanced settings screen the way a user would. Each test opens
 * SettingsActivity through startAdvanceSettings, taps preference rows by key, answers the dialog
 * that appears, and then checks the effect outside the screen: the text handed to SmsManager, the
 * service started, a row's summary, or the analytics events and the sync bar. Idling the main
 * looper after each tap is what lets dialogs and posted work run before the next step. A @Before
 * step clears the toolbar manager's static instance so that each test's application gets its own
 * manager.
 */
package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import listeners.AnalyticsListener;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager;
import xyz.fenvaria.messenger.shared.service.ToolbarService;
import xyz.fenvaria.messenger.shared.util.SendUtils;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsTest {

    private final Application context = ApplicationProvider.getApplicationContext();

    /** Taps the row of the preference with this key, as the list does for a finger. */
    private static void tap(SettingsActivity activity, int key) {
        // android.R.id.list is the ListView in which the preference screen lists its rows, so
        // clicks here take the same path as a touch on a row.
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item is cast to Preference. A row whose key is null never matches,
            // because equals is called on the non-null string.
            if (activity.getString(key).equals(((Preference) adapter.getItem(i)).getKey())) {
                // The loop does not stop after a match, so two rows sharing a key would both be
                // clicked.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        // This advances the clock by one second as well as running queued tasks, so delayed posts
        // such as showing a dialog also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The toolbar manager is made once a process and keeps its app; each test's app gets its own. */
    @Before
    public void freshToolbarManager() throws ReflectiveOperationException {
        // getDeclaredField with setAccessible reaches the field whatever its access modifier.
        // Because the field is static, the target passed to set is null.
        Field instance = QuickToolbarManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SettingsActivity openAdvanced() {
        SettingsActivity.startAdvanceSettings(context);
        // getNextStartedActivity returns the intent that startAdvanceSettings recorded, and setup
        // takes the activity through create, start and resume.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signatureGoesUnderSentTextsAndTheToolbarSwitchStartsTheToolbar() {
        SettingsActivity activity = openAdvanced();

        tap(activity, R.string.pref_signature);
        // The dialog is the one most recently shown, which is the one the signature tap opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Ann");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling here lets the positive button's work finish before SendUtils reads the signature.
        shadowOf(Looper.getMainLooper()).idle();
        new SendUtils(null).send(context, "on my way", "5551234567");
        // The expected text is the message body, a newline, and then the signature.
        assertEquals("on my way\nAnn", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());

        // Tapping the toolbar switch should start ToolbarService, which is read back as the next
        // service the application started.
        tap(activity, R.string.pref_notification_toolbar);
        assertEquals(ToolbarService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theSendingDelayRowShowsTheDelayJustChosen() {
        SettingsActivity activity = openAdvanced();
        // Choices are zero-based item positions. Picking twice shows that the summary follows the
        // latest choice and not the first one.
        for (int choice : new int[]{2, 3}) { // 3 seconds, then 5 seconds
            tap(activity, R.string.pref_delayed_sending);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The platform fragment manager is used here because PreferenceFragment comes from
        // android.preference.
        Preference delay = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_content))
                .findPreference(activity.getString(R.string.pref_delayed_sending));
        assertEquals("5 seconds", delay.getSummary().toString());
    }

    @Test
    public void syncingMessagesEndsWithItsBarHiddenAndItsSuccessReported() throws InterruptedException {
        List<String> events = new ArrayList<>();
        // The listener records only event ids and ignores the parameters.
        AnalyticsListener listener = (eventId, parameters) -> events.add(eventId);
        EventTracker.getInstance().eventListeners.add(listener);
        SettingsActivity activity = openAdvanced();
        tap(activity, R.string.pref_sync_data);
        View bar = activity.findViewById(R.id.ll_bottom_sync_data);
        // The loop sleeps in real time for up to 200 × 10 ms, about two seconds, so work off the
        // main thread can finish. Each idle then runs whatever that work posted back. The loop
        // ends early once the bar leaves VISIBLE.
        for (int i = 0; i < 200 && bar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The listener is removed before the assertions, so a failed assertion cannot leave it
        // attached to the EventTracker singleton that other tests share.
        EventTracker.getInstance().eventListeners.remove(listener);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(events.contains("ACT_SucceedSyncMessages"));
    }
}
