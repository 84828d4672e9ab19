/*
 * Turns auto reply on from the settings hub, picks a stored message, edits its text through the
 * message dialog, then feeds an incoming SMS through the receiver and handler. It checks that the
 * SMS manager's last sent text carries the edited reply to the sender. Background work is awaited
 * by looping the main looper with short real sleeps.
 */
package com.welvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;

import app.ui.settings.AutoReplyMessageAdapter;
import dialog.AutoReplyMessageDialogFragment;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.fragment.settings.SettingsHubTest;
import xyz.fenvaria.messenger.shared.receiver.SmsReceivedReceiver;
import xyz.fenvaria.messenger.shared.util.SmsReceivedHandler;

@RunWith(RobolectricTestRunner.class)
public class AutoReplySettingsTest {

    /**
     * The application context is shared by the SMS intent, the receiver, the handler and the
     * SmsManager lookup.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    /** Runs the main looper until the background work the screen started has come back. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 25 ms real sleep plus 500 ms of looper time give about 0.5 s of wall
        // time and 10 s of looper time for background results to post back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Measuring and laying the list out at 1080 by 2000 lets the RecyclerView bind its rows;
     * before layout findViewHolderForAdapterPosition finds no holder.
     */
    private static AutoReplyMessageAdapter.MessageViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return (AutoReplyMessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void anIncomingSmsGetsTheChosenAndEditedReplyOnceEnabled() throws InterruptedException {
        // Robolectric's telephony shadow then reports this app as the default SMS package for the
        // rest of the test.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(context.getPackageName());
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), hub.getString(R.string.auto_reply)).performClick();
        AutoReplySettingsActivity activity = Robolectric.buildActivity(AutoReplySettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The status switch must be on screen before it is clicked; enabling auto reply starts
        // background work that settle() waits for.
        assertTrue(activity.getBinding().swAutoReplySettingsStatus.isShown());
        activity.getBinding().swAutoReplySettingsStatus.performClick();
        settle();

        RecyclerView list = activity.getBinding().rvAutoReplySettingsMessage;
        // The second message row is selected first, then edit mode is turned on, and the editor is
        // opened for that same row.
        row(list, 1).binding.ivAutoReplySettingsMessageItemStatus.performClick();
        activity.getBinding().tvAutoReplySettingsEdit.performClick();
        row(list, 1).binding.ivAutoReplySettingsMessageItemEdit.performClick();
        // Idling lets the dialog fragment's add transaction run so findFragmentByTag can return
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        AutoReplyMessageDialogFragment dialog = (AutoReplyMessageDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("AddAutoReplyMessageDialogFragment");
        dialog.getBinding().etAutoReplyMessageMsg.setText("Driving, back at six");
        dialog.getBinding().tvAutoReplyMessageConfirm.performClick();
        settle();

        String hex = "00" + "04" + "0A81" + "5515325476" + "0000" + "21010100000000" + "05" + "E8329BFD06";
        byte[] pdu = new byte[hex.length() / 2];
        // Each pair of hex characters becomes one byte, so for example "0A" parses to 10 and the
        // string's length halves into the array size.
        for (int i = 0; i < pdu.length; i++) pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        // The intent carries the PDU array under "pdus" together with its "3gpp" format, the
        // extras the receiver reads from an SMS_DELIVER broadcast.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
        new SmsReceivedReceiver().onReceive(context, sms);
        new SmsReceivedHandler(context).newSmsRecieved(sms); // what SmsReceivedService runs for the receiver's work

        // Robolectric's SmsManager shadow records the last text sent, so the reply text and its
        // destination are read back from it.
        assertEquals("Driving, back at six", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        assertEquals("5551234567", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getDestinationAddress());
    }
}
