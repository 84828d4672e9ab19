/*
 * Runs the new-message notification's action buttons end to end under Robolectric. Setup stores
 * one received message and refreshes notifications, so each test starts with one posted
 * notification. The tests find a button by its localized title and take the Intent saved in its
 * PendingIntent. The reply intent launches MarshmallowReplyActivity directly; the archive, delete
 * and mute intents are broadcast and then polled until the database shows their effect.
 */
package xyz.fenvaria.messenger.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.notification.MarshmallowReplyActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.util.NotificationUtils;

/** The new-message notification's buttons: reply, archive, delete, mute. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Conversation created by setup; both tests read its messages and flags back by this id.
     */
    private long conversationId;

    @Before
    public void receiveAndNotify() {
        Message received = new Message();
        received.setData("lunch?");
        received.setMimeType(MimeType.TEXT_PLAIN);
        received.setTimestamp(1000L);
        received.setType(Message.TYPE_RECEIVED);
        // insertMessage creates the conversation for the number if needed and returns its id,
        // which the tests then query.
        conversationId = DataSource.INSTANCE.insertMessage(received, "5551234567", context);
        // Posting the notification here is what gives action() something to search; without it
        // notifications() is empty and get(0) throws.
        NotificationUtils.refreshNotifications(context);
    }

    private List<Notification> notifications() {
        // Reads what the app posted, through Robolectric's shadow of NotificationManager rather
        // than a real status bar.
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Intent action(String title) {
        // Only the first posted notification is searched, and titles are compared by their text,
        // so the caller must pass the same localized string the app used.
        for (Notification.Action action : notifications().get(0).actions) {
            // The shadow returns the Intent wrapped in the PendingIntent, so the test can start or
            // broadcast it itself instead of firing the PendingIntent.
            if (action.title.toString().equals(title)) return shadowOf(action.actionIntent).getSavedIntent();
        }
        // An unknown title fails the test with the title named, not with a null later on.
        throw new AssertionError("no action " + title);
    }

    /** The receivers work off the main thread; this waits for them (at most 5 s). */
    private void broadcastAndWait(Intent intent, java.util.function.BooleanSupplier done) {
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to its receiver; the receiver's own
        // background work is then awaited by the loop below.
        shadowOf(Looper.getMainLooper()).idle();
        // When the deadline passes the loop just ends without failing; a timeout shows up as a
        // failed assertion after the call.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Thread.yield();
    }

    @Test
    public void replyButtonSendsTheTypedReplyAndClearsTheNotification() {
        Intent reply = action(context.getString(R.string.notification_action_reply));
        // Building the activity from the action's own intent is what the notification would
        // launch, so the extras naming the conversation are the real ones.
        MarshmallowReplyActivity activity = Robolectric.buildActivity(MarshmallowReplyActivity.class, reply).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.reply_text)).setText("on my way");
        activity.findViewById(R.id.reply_send).performClick();

        ShadowSmsManager.TextSmsParams sent =
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("on my way", sent.getText());
        // The received message from setup is at index 0, so the stored reply is expected at index
        // 1.
        assertEquals("on my way", DataSource.INSTANCE.getMessages(context, conversationId).get(1).getData());
        // Sending from the reply screen must also cancel the notification.
        assertEquals(0, notifications().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void archiveDeleteAndMuteButtonsActOnTheConversation() {
        Intent archive = action(context.getString(R.string.notification_action_archive));
        Intent delete = action(context.getString(R.string.notification_action_delete));
        Intent mute = action(context.getString(R.string.notification_action_mute));

        // Each wait polls the database through its supplier, so it returns as soon as that flag is
        // set.
        broadcastAndWait(mute, () -> DataSource.INSTANCE.getConversation(context, conversationId).getMute());
        // The mute action is expected to mark the conversation read as well.
        assertTrue(DataSource.INSTANCE.getConversation(context, conversationId).getRead());
        broadcastAndWait(archive, () -> DataSource.INSTANCE.getConversation(context, conversationId).getArchive());
        // Delete is awaited by its messages disappearing, since that is its only visible effect on
        // the conversation.
        broadcastAndWait(delete, () -> DataSource.INSTANCE.getMessages(context, conversationId).isEmpty());
        assertEquals(0, DataSource.INSTANCE.getMessages(context, conversationId).size());
        // After the delete, the conversation can still be read and keeps the archive flag set a
        // step earlier.
        assertTrue(DataSource.INSTANCE.getConversation(context, conversationId).getArchive());
        assertEquals(0, notifications().size());
    }
}
