/*
 * Tests what happens after a failed send. A sent receiver called outside an ordered broadcast
 * counts the send as failed, marks the message as an error and posts a notification.
 * ResendFailedMessage, given that message's id, sends it again, cancels the notification and
 * reuses the same message row. One test uses a text message, the other a picture sent as MMS.
 */
package xyz.fenvaria.messenger.shared.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.receiver.MmsSentReceiver;
import xyz.fenvaria.messenger.shared.receiver.SmsSentReceiver;

@RunWith(RobolectricTestRunner.class)
public class ResendFailedMessageTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private int notificationCount() {
        // Counts the notifications posted through the shadow NotificationManager.
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void failedSendIsNotifiedAndItsNotificationSendsItAgain() {
        Conversation conversation = DataSource.INSTANCE.getConversation(context,
                DataSource.INSTANCE.createConversation("5551234567", context));
        // The returned id is what both the error check and the resend intent refer to.
        long id = DataSource.INSTANCE.insertSendingMessage(context, conversation, "see you", MimeType.TEXT_PLAIN);

        // delivered outside an ordered broadcast, the result code is not RESULT_OK: the send failed
        new SmsSentReceiver().onReceive(context, new Intent().putExtra(SmsSentReceiver.EXTRA_TEXT, "see you"));
        assertEquals(Message.TYPE_ERROR, DataSource.INSTANCE.getMessage(context, id).getType());
        // Marking the message as an error also posts exactly one notification.
        assertEquals(1, notificationCount());

        Intent resend = new Intent().putExtra(ResendFailedMessage.EXTRA_MESSAGE_ID, id);
        // onHandleIntent is called directly, so the resend has finished before the assertions
        // below.
        Robolectric.buildService(ResendFailedMessage.class, resend).create().get().onHandleIntent(resend);

        assertEquals("see you", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        // Resending cancels the failure notification.
        assertEquals(0, notificationCount());
        List<Message> messages = DataSource.INSTANCE.getMessages(context, conversation.getId());
        // Still one message: the failed row is reused for the resend, not copied.
        assertEquals(1, messages.size());
        // The row goes back to sending, waiting for the new send's result.
        assertEquals(Message.TYPE_SENDING, messages.get(0).getType());
    }

    @Test
    public void aFailedPictureIsNotifiedAsAPictureAndGoesAgainAsThePicture() throws Exception {
        Conversation conversation = DataSource.INSTANCE.getConversation(context,
                DataSource.INSTANCE.createConversation("5551234567", context));
        File picture = new File(context.getCacheDir(), "picture.jpg");
        // Three bytes are enough to give the attachment a real file behind its URI.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        String data = Uri.fromFile(picture).toString();
        // The message data is the file's URI string with an image type, which makes it a picture
        // message.
        long id = DataSource.INSTANCE.insertSendingMessage(context, conversation, data, "image/jpeg");

        // Its parts list holds the same URI string as the message data, which is how the failed
        // message is found.
        new MmsSentReceiver().onReceive(context, new Intent().putStringArrayListExtra(MmsSentReceiver.EXTRA_PARTS,
                new ArrayList<>(Collections.singletonList(data))));
        Notification failed = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification text is the failed-message string filled with the "picture" label, not
        // the file's URI.
        assertEquals(context.getString(R.string.message_failed_tap_to_resend, context.getString(R.string.picture_message)),
                failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent resend = new Intent().putExtra(ResendFailedMessage.EXTRA_MESSAGE_ID, id);
        Robolectric.buildService(ResendFailedMessage.class, resend).create().get().onHandleIntent(resend);

        ShadowSmsManager sms = shadowOf(context.getSystemService(SmsManager.class));
        // The picture must go again as MMS: no text was sent, and an MMS was.
        assertNull(sms.getLastSentTextMessageParams());
        assertNotNull(sms.getLastSentMultimediaMessageParams());
    }
}
