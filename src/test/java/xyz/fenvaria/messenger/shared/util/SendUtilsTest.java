/*
 * Tests outgoing messages up to Robolectric's shadow SmsManager. One test calls SendUtils
 * directly. The others open a conversation thread screen, type and press send, then read what was
 * handed to SmsManager: text parameters, or an MMS PDU parsed back from its content URI. Sent and
 * delivery results are simulated by delivering the saved PendingIntents with a chosen result code.
 * They cover a picture attachment, group messaging on and off, and delivery reports.
 */
package xyz.fenvaria.messenger.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.mms.pdu_alt.PduBody;
import com.google.android.mms.pdu_alt.PduParser;
import com.google.android.mms.pdu_alt.SendReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.InputStream;
import java.util.HexFormat;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MmsSettings;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Message;

@RunWith(RobolectricTestRunner.class)
public class SendUtilsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The shadow records the last text and MMS requests made to SmsManager.
     */
    private final ShadowSmsManager smsManager = shadowOf(context.getSystemService(SmsManager.class));

    @Test
    public void sentTextGoesThroughAndroidsSmsManager() {
        // With the signature forced off, the sent text is exactly what was passed. The formatted
        // number is reduced to its digits before sending.
        new SendUtils(null).setForceNoSignature(true).send(context, "on my way", "(555) 123-4567");

        ShadowSmsManager.TextSmsParams sent = smsManager.getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("on my way", sent.getText());
    }

    /** Opens the thread of the conversation with these numbers, made for it. */
    private Activity openThread(String numbers) {
        // The thread screen needs these permissions, so they are granted before it opens.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // A plain activity is used only as the context that start() launches from.
        Activity host = Robolectric.setupActivity(Activity.class);
        // createConversation returns an id, which is what the thread screen is started with.
        NoLimitMessageListActivity.Companion.start(host, DataSource.INSTANCE.createConversation(numbers, context));
        // The started intent is popped from the host's queue and used to build the real thread
        // activity.
        Activity thread = Robolectric.buildActivity(NoLimitMessageListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return thread;
    }

    private static void send(Activity thread, String text) {
        ((EditText) thread.findViewById(R.id.message_entry)).setText(text);
        thread.findViewById(R.id.send).performClick();
        // Runs the work the send click queued on the main looper, so the request has reached
        // SmsManager before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android's answer to a sent intent: the broadcast with this result code. */
    private void answer(PendingIntent sentIntent, int resultCode) {
        // An ordered broadcast carries an initial result code, so the receiver sees this code. A
        // plain sendBroadcast would not give it RESULT_OK.
        context.sendOrderedBroadcast(shadowOf(sentIntent).getSavedIntent(), null, null, null, resultCode, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SendReq lastMms() throws Exception {
        // The MMS content is stored behind the URI passed to sendMultimediaMessage; reading it
        // back gives the exact PDU bytes.
        try (InputStream pdu = context.getContentResolver().openInputStream(smsManager.getLastSentMultimediaMessageParams().getContentUri())) {
            // The cast assumes a send request; any other PDU type throws ClassCastException.
            return (SendReq) new PduParser(pdu.readAllBytes()).parse();
        }
    }

    @Test
    public void aPictureAttachedInTheThreadGoesAsAnMmsThatIsMarkedSentWithItsText() throws Exception {
        Activity thread = openThread("5551234567");
        thread.findViewById(R.id.attach).performClick();
        ((ViewGroup) thread.findViewById(R.id.attach_options)).getChildAt(1).performClick();
        ShadowActivity activity = shadowOf(thread);
        // The result is sent back as RESULT_OK with a 4 by 4 bitmap in the "data" extra, as the
        // picture for the draft.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        send(thread, "look");
        // The send button is disabled once the message is on its way.
        assertFalse(thread.findViewById(R.id.send).isEnabled());

        SendReq mms = lastMms();
        assertEquals("5551234567", mms.getTo()[0].getString());
        PduBody body = mms.getBody();
        assertEquals("look", new String(body.getPart(0).getData()));
        // Part 0 is the typed text and part 1 the image, sent as JPEG.
        assertEquals("image/jpeg", new String(body.getPart(1).getContentType()));
        answer(smsManager.getLastSentMultimediaMessageParams().getSentIntent(), Activity.RESULT_OK);
        List<Message> messages = DataSource.INSTANCE.getMessages(context, DataSource.INSTANCE.findConversationId(context, "5551234567"));
        // The text and the picture are stored as two messages, and one RESULT_OK answer marks both
        // sent.
        assertEquals(2, messages.size());
        for (Message message : messages) assertEquals(Message.TYPE_SENT, message.getType());
    }

    @Test
    public void withGroupMessagingOnATextToTwoGoesAsOneMmsAndOffAsATextToEach() throws Exception {
        Activity thread = openThread("5551234567, 5559876543");
        send(thread, "hi all");
        // Two recipients in one MMS, and no text message at all, so group messaging is on without
        // the test setting it.
        assertEquals(2, lastMms().getTo().length);
        assertNull(smsManager.getLastSentTextMessageParams());

        MmsSettings.INSTANCE.setValue(context, context.getString(R.string.pref_group_mms), false);
        send(thread, "hi again");
        // With group MMS off, each number gets its own text; the last one sent goes to the second
        // number.
        assertEquals("5559876543", smsManager.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hi again", smsManager.getLastSentTextMessageParams().getText());
    }

    @Test
    public void withDeliveryReportsOnASentTextBecomesDeliveredWhenItsReportComes() throws Exception {
        Settings.INSTANCE.setValue(context, context.getString(R.string.pref_delivery_reports), true, false);
        // The sent answer below must come before the delivery report, so the message is marked
        // sent first.
        send(openThread("5551234567"), "on my way");
        ShadowSmsManager.TextSmsParams sent = smsManager.getLastSentTextMessageParams();
        answer(sent.getSentIntent(), Activity.RESULT_OK);

        // an SMS-STATUS-REPORT for 5551234567 whose status is "received"
        byte[] report = HexFormat.of().parseHex("0006010A8155153254764221710100000042217101000000" + "00");
        // The report goes to the delivery PendingIntent with the "pdu" and "format" extras, the
        // same shape as the system's delivery result.
        sent.getDeliveryIntent().send(context, Activity.RESULT_OK, new Intent().putExtra("pdu", report).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        // The only message in the thread, at index 0, must now be delivered.
        assertEquals(Message.TYPE_DELIVERED, DataSource.INSTANCE.getMessages(context,
                DataSource.INSTANCE.findConversationId(context, "5551234567")).get(0).getType());
    }
}
