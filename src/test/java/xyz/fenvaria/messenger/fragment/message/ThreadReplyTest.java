package xyz.fenvaria.messenger.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.dialog.TipForScheduledDialog;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Message;

@RunWith(RobolectricTestRunner.class)
public class ThreadReplyTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void replyTypedInOpenThreadGoesToSmsManagerAndShowsInTheThread() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Message received = new Message();
        received.setData("lunch?");
        received.setMimeType(MimeType.TEXT_PLAIN);
        received.setTimestamp(1000L);
        long conversationId = DataSource.INSTANCE.insertMessage(received, "5551234567", context);

        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        Intent opened = shadowOf(host).getNextStartedActivity();
        NoLimitMessageListActivity activity = Robolectric.buildActivity(NoLimitMessageListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MessageListFragment fragment = (MessageListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        ((EditText) fragment.getView().findViewById(R.id.message_entry)).setText("on my way");
        fragment.getView().findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextSmsParams sent =
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("on my way", sent.getText());

        RecyclerView list = fragment.getView().findViewById(R.id.message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        List<Message> messages = DataSource.INSTANCE.getMessages(context, conversationId);
        assertEquals("on my way", messages.get(1).getData());
        TextView newest = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message);
        assertEquals("on my way", newest.getText().toString());
    }

    @Test
    public void theFirstThreadOpenedTellsOnceHowToScheduleAMessage() {
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);
        MessageListFragment first = openThread(conversationId);
        TipForScheduledDialog tip = (TipForScheduledDialog) first.getChildFragmentManager().findFragmentByTag("TipForScheduledDialog");
        tip.getRootView().findViewById(R.id.tv_tip_schedule_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isAdded());

        assertNull(openThread(conversationId).getChildFragmentManager().findFragmentByTag("TipForScheduledDialog"));
    }

    @Test
    public void aDelayedReplyDeletedWhileItWaitsIsNotSent() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Settings.INSTANCE.setValue(context, context.getString(R.string.pref_delayed_sending), "5000");
        MessageListFragment fragment = openThread(DataSource.INSTANCE.createConversation("5551234567", context));
        ((EditText) fragment.getView().findViewById(R.id.message_entry)).setText("on my way");
        fragment.getView().findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performLongClick();
        RecyclerView actions = fragment.getView().findViewById(R.id.message_function_bar);
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 200);
        actions.findViewHolderForAdapterPosition(1).itemView.performClick(); // Delete
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertNull(shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams());
    }

    private MessageListFragment openThread(long conversationId) {
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        NoLimitMessageListActivity activity = Robolectric.buildActivity(NoLimitMessageListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
