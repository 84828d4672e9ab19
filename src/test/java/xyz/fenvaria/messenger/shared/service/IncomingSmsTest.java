/*
 * Tests the path an incoming SMS takes: SmsReceivedReceiver, then SmsReceivedService, then the
 * database and a notification. deliver() runs both steps at once on a fixed PDU. The tests check a
 * plain delivery, a blacklisted sender blocked without a notification, and the popup reply that
 * opens when its preference is on.
 */
package xyz.fenvaria.messenger.shared.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.data.Settings;

import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.receiver.SmsReceivedReceiver;

@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** An SMS-DELIVER PDU from the national number 5551234567 saying "hello". */
    private static Intent smsDeliver() {
        // Builds the same fixed PDU as in BlacklistKeywordTest through the hex helper below.
        byte[] pdu = hex("00" + "04" + "0A81" + "5515325476" + "0000" + "21010100000000" + "05" + "E8329BFD06");
        return new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[]{pdu})
                .putExtra("format", "3gpp");
    }

    private static byte[] hex(String s) {
        // An odd-length string drops its last character, since the length is divided by two.
        byte[] bytes = new byte[s.length() / 2];
        // Each pair of hex characters is parsed in base 16 and narrowed to a byte, so "80" (128)
        // is stored as -128.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** The receiver queues the work for SmsReceivedService, which Android then runs (here, at once). */
    private void deliver(Intent sms) {
        new SmsReceivedReceiver().onReceive(context, sms);
        // Calling onHandleWork directly skips the job queue, so the message is stored and notified
        // before deliver returns.
        Robolectric.setupService(SmsReceivedService.class).onHandleWork(sms);
    }

    private int notificationCount() {
        // Counts the notifications posted through the shadow NotificationManager.
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void receivedSmsLandsInItsConversationAndIsNotified() {
        deliver(smsDeliver());

        // The conversation is found by the sender's plain digits.
        Long conversationId = DataSource.INSTANCE.findConversationId(context, "5551234567");
        List<Message> messages = DataSource.INSTANCE.getMessages(context, conversationId);
        assertEquals(1, messages.size());
        assertEquals("hello", messages.get(0).getData());
        assertEquals(Message.TYPE_RECEIVED, messages.get(0).getType());
        // One incoming message gives exactly one notification.
        assertEquals(1, notificationCount());
    }

    @Test
    public void smsFromBlacklistedNumberIsBlockedWithoutNotification() {
        Blacklist entry = new Blacklist();
        // The entry uses dashes while the lookups below use plain digits, so the match must ignore
        // formatting.
        entry.setPhoneNumber("555-123-4567");
        DataSource.INSTANCE.insertBlacklist(context, entry);

        deliver(smsDeliver());

        Conversation conversation = DataSource.INSTANCE.getConversationByPhoneNumber(context, "5551234567");
        // The message is still stored, in a conversation flagged blocked.
        assertTrue(conversation.getBlocked());
        assertEquals(0, notificationCount());
    }

    @Test
    public void withPopupOnTheReplyTypedInThePopupIsSent() {
        // The popup path is taken only with these permissions granted, so they are granted before
        // the preference is set.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Settings.INSTANCE.setValue(context, context.getString(R.string.pref_popup_window), true);
        deliver(smsDeliver());

        // The service starts the popup activity; the test builds it from that intent.
        Intent popup = shadowOf((android.app.Application) context).getNextStartedActivity();
        QuickMessagePopupActivity activity = Robolectric.buildActivity(QuickMessagePopupActivity.class, popup).setup().get();
        ((EditText) activity.findViewById(R.id.et_message)).setText("call you later");
        activity.findViewById(R.id.send).performClick();
        // Advancing the clock five seconds runs delayed posts as well, such as those the send path
        // schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("call you later",
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        Long conversationId = DataSource.INSTANCE.findConversationId(context, "5551234567");
        // The received message is at index 0, so the stored reply is expected at index 1.
        assertEquals("call you later", DataSource.INSTANCE.getMessages(context, conversationId).get(1).getData());
        assertTrue(activity.isFinishing());
    }
}
