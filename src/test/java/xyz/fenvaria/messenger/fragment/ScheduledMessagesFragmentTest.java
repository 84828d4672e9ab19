/*
 * Opens the scheduled messages list from the main screen's drawer and edits a message there. The
 * test first readies an interstitial through AdsTest and hooks listeners into AdManager and
 * EventTracker. With those it can wait until the ad for the list's scene has shown, and check that
 * the click event was logged, before using the list. It then edits the message's text and time
 * through the edit fragment and reads the saved message back from DataSource.
 */
package xyz.fenvaria.messenger.fragment;

import static ads2.AdsTest.readyInterstitial;
import static ads2.AdsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.EventTracker;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

/** The drawer's list of scheduled messages, where a message's text and time are edited. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledMessagesFragmentTest {

    /**
     * System properties are global to the JVM, so this one is cleared after each test and does not
     * reach later tests in the same run.
     */
    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void theDrawersEntryOpensTheListAfterItsInterstitialAndAMessagesTextAndTimeAreEdited() throws Exception {
        // The JSON sets the interstitial interval to 0 for this run; the application is taken from
        // the context that readyInterstitial returns.
        Application app = (Application) readyInterstitial("{\"ads_InterstitialInterval\": 0}").getApplicationContext();
        List<String> shown = new ArrayList<>();
        // Records the scene of each ad shown; waitUntil below polls this list.
        AdManager.getInstance().adListeners.listeners.add(new AdManager.AdEventListener() {
            @Override public void onAdShowed(AdType adType, String scene, String impressionId) { shown.add(scene); }
        });
        List<String> events = new ArrayList<>();
        // Records each logged event id, so the drawer click's event can be checked.
        EventTracker.getInstance().eventListeners.add((eventId, parameters) -> events.add(eventId));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        later.set(Calendar.HOUR_OF_DAY, 15);
        later.set(Calendar.MINUTE, 30);
        // Stored one day (86,400,000 ms) before the target, which is tomorrow at 15:30; the edit
        // must move it to the day after.
        ScheduledMessageEditTest.schedule(app, "happy birthday", later.getTimeInMillis() - 86_400_000L);
        // Set before the activity is built, so its setup sees a primary account.
        Account.INSTANCE.setPrimary(true);
        MessengerActivity main = Robolectric.buildActivity(MessengerActivity.class).setup().get();

        main.getNavView().getMenu().performIdentifierAction(R.id.drawer_scheduled_messages, 0);
        waitUntil(() -> shown.contains("I_ScheduledList"));
        assertTrue(events.contains("CLK_ScheduledMessage"));
        RecyclerView list = main.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits for its one item before laying the list
        // out.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The edit fragment is a child of the fragment in conversation_list_container, so it is
        // looked up through that fragment's child manager.
        View sheet = ((ScheduledMessagesFragment) main.getSupportFragmentManager().findFragmentById(R.id.conversation_list_container))
                .getChildFragmentManager().findFragmentByTag("ScheduledMessagesEditFragment").requireView();
        ((EditText) sheet.findViewById(R.id.message)).setText("happy birthday!");
        // Tapping the timestamp opens a date picker; confirming it opens a time picker, which the
        // test takes as the latest dialog.
        sheet.findViewById(R.id.timestamp).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.save).performClick();

        ScheduledMessage saved = DataSource.INSTANCE.getScheduledMessages(app).get(0);
        assertEquals("happy birthday!", saved.getData());
        // Compared in whole minutes, since later still carries the seconds of the moment it was
        // created.
        assertEquals(later.getTimeInMillis() / 60000, saved.getTimestamp() / 60000);
    }
}
