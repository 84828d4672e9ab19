package xyz.fenvaria.messenger.shared.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.receiver.SmsSentReceiver;

@RunWith(RobolectricTestRunner.class)
public class ResendFailedMessageTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private int notificationCount() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void failedSendIsNotifiedAndItsNotificationSendsItAgain() {
        Conversation conversation = DataSource.INSTANCE.getConversation(context,
                DataSource.INSTANCE.createConversation("5551234567", context));
        long id = DataSource.INSTANCE.insertSendingMessage(context, conversation, "see you", MimeType.TEXT_PLAIN);

        // delivered outside an ordered broadcast, the result code is not RESULT_OK: the send failed
        new SmsSentReceiver().onReceive(context, new Intent().putExtra(SmsSentReceiver.EXTRA_TEXT, "see you"));
        assertEquals(Message.TYPE_ERROR, DataSource.INSTANCE.getMessage(context, id).getType());
        assertEquals(1, notificationCount());

        Intent resend = new Intent().putExtra(ResendFailedMessage.EXTRA_MESSAGE_ID, id);
        Robolectric.buildService(ResendFailedMessage.class, resend).create().get().onHandleIntent(resend);

        assertEquals("see you", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        assertEquals(0, notificationCount());
        List<Message> messages = DataSource.INSTANCE.getMessages(context, conversation.getId());
        assertEquals(1, messages.size());
        assertEquals(Message.TYPE_SENDING, messages.get(0).getType());
    }
}
