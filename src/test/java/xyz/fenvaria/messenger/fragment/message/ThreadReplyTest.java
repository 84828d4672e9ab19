/*
 * Exercises an open message thread end to end under Robolectric: sending a reply, the one-time
 * scheduling tip, the title and its rename, quick responses from the send bar, starring, link text
 * and delayed sending. Threads are opened by asking a plain host activity to start
 * NoLimitMessageListActivity and building that activity from the recorded intent.
 * MessageListFragment is then taken from the activity's container. Messages and templates are
 * seeded through DataSource, and list rows are reached with row after a forced layout. Results are
 * read back from DataSource and the shadow SmsManager.
 */
package xyz.fenvaria.messenger.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import events.ConversationNameChangedEvent;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity;
import xyz.fenvaria.messenger.dialog.TipForScheduledDialog;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.data.model.Template;

@RunWith(RobolectricTestRunner.class)
public class ThreadReplyTest {

    /**
     * The application context that DataSource, Settings and the SmsManager shadow are used through
     * in each test.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void replyTypedInOpenThreadGoesToSmsManagerAndShowsInTheThread() {
        // Granted before the thread opens, so it opens and sends with these permissions already
        // held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Message received = new Message();
        received.setData("lunch?");
        received.setMimeType(MimeType.TEXT_PLAIN);
        received.setTimestamp(1000L);
        // insertMessage takes the number and returns the id of the conversation the message is
        // stored in.
        long conversationId = DataSource.INSTANCE.insertMessage(received, "5551234567", context);

        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        // The intent that start recorded; building from it gives the activity the same extras the
        // start helper set.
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
        // Two items are expected: the received lunch? and the reply.
        assertEquals(2, list.getAdapter().getItemCount());
        List<Message> messages = DataSource.INSTANCE.getMessages(context, conversationId);
        // Index 1 is expected to hold the reply, after the message received at timestamp 1000.
        assertEquals("on my way", messages.get(1).getData());
        // The layout above is what lets this view holder exist.
        TextView newest = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message);
        assertEquals("on my way", newest.getText().toString());
    }

    @Test
    public void theFirstThreadOpenedTellsOnceHowToScheduleAMessage() {
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);
        MessageListFragment first = openThread(conversationId);
        // The tip is a child of the fragment and is found by its tag.
        TipForScheduledDialog tip = (TipForScheduledDialog) first.getChildFragmentManager().findFragmentByTag("TipForScheduledDialog");
        tip.getRootView().findViewById(R.id.tv_tip_schedule_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK, the tip dialog is no longer attached.
        assertFalse(tip.isAdded());

        // A second opening of the same thread must not show the tip again, so its shown state
        // outlives the first activity.
        assertNull(openThread(conversationId).getChildFragmentManager().findFragmentByTag("TipForScheduledDialog"));
    }

    @Test
    public void aThreadOpenedFromTheListShowsItsTitleAndItsMenuReachesTheConversationSettingsWhoseRenameShowsOnReturn() {
        // Conversation 1, titled Alice, is stored directly, with no messages.
        DataSource.INSTANCE.insertConversationsOnly(Collections.singletonList(new Conversation(1, "Alice", "+15550001")), context, null);
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        CreateConversationActivity.Companion.startWithConversation(host, 1);
        ActivityController<CreateConversationActivity> controller = Robolectric.buildActivity(CreateConversationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        CreateConversationActivity thread = controller.get();
        // One second of looper time for the title to be loaded and shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Alice", ((TextView) thread.findViewById(R.id.title)).getText().toString());
        thread.findViewById(R.id.iv_more).performClick();
        // The overflow icon shows a PopupMenu; the shadow's latest menu runs the item as if it
        // were tapped.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_contact_settings, 0);
        Intent settings = shadowOf(thread).getNextStartedActivity();
        assertEquals("xyz.fenvaria.messenger.activity.ContactDetailActivity", settings.getComponent().getClassName());
        // -1 as the default means a missing extra fails the check instead of matching.
        assertEquals(1L, settings.getLongExtra("conversation_id", -1));

        // The thread is stopped while the title is changed in storage and announced on the
        // EventBus.
        controller.pause().stop();
        Conversation renamed = DataSource.INSTANCE.getConversation(context, 1);
        renamed.setTitle("Landlord");
        DataSource.INSTANCE.updateConversationSettings(context, renamed, false);
        EventBus.getDefault().post(new ConversationNameChangedEvent("Landlord", 1));
        // Once restarted and resumed, the same activity instance must show the new title.
        controller.restart().resume();
        assertEquals("Landlord", ((TextView) thread.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aQuickResponseFromTheSendBarGoesIntoTheMessageAndIsEditedAndDeletedThere() {
        // One template is stored before the thread opens.
        DataSource.INSTANCE.insertTemplate(context, new Template("On my way"));
        View root = openThread(DataSource.INSTANCE.createConversation("5551234567", context)).getView();
        ViewGroup templates = root.findViewById(R.id.template_manager);

        // The quick responses button shows template_manager, whose first child is that template.
        root.findViewById(R.id.quick_responses).performClick();
        templates.getChildAt(0).performClick();
        assertEquals("On my way", ((EditText) root.findViewById(R.id.message_entry)).getText().toString());
        // Choosing a response fills the entry and hides the list.
        assertEquals(View.GONE, templates.getVisibility());

        editFirst(templates, "Running late");
        assertEquals("Running late", DataSource.INSTANCE.getTemplatesAsList(context).get(0).getText());
        // The shown row is expected to update along with the stored template.
        assertEquals("Running late", ((TextView) templates.getChildAt(0)).getText().toString());

        // A whitespace-only edit is expected to be ignored, so the stored text stays Running late.
        editFirst(templates, "   ");
        assertEquals("Running late", DataSource.INSTANCE.getTemplatesAsList(context).get(0).getText());

        // Option 1 is Delete; its confirmation dialog is accepted next.
        chooseOption(templates, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataSource.INSTANCE.getTemplatesAsList(context).isEmpty());
        // With no templates left, the first child shows the no_quick_responses text.
        assertEquals(context.getString(R.string.no_quick_responses), ((TextView) templates.getChildAt(0)).getText().toString());
    }

    /** Edit on the first quick response: this text, then OK. */
    private static void editFirst(ViewGroup templates, String text) {
        chooseOption(templates, 0);
        // The edit dialog's custom panel holds the text field as its first child.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the first quick response, then Edit (0) or Delete (1) from its list dialog. */
    private static void chooseOption(ViewGroup templates, int option) {
        // The long press opens a list dialog; the option index is passed as both position and id.
        templates.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starInTheFunctionBarMarksTheSelectedMessageStarredAndUnstarredAgain() {
        long conversationId = receive("lunch?");
        View root = openThread(conversationId).getView();
        RecyclerView bar = root.findViewById(R.id.message_function_bar);

        // Two passes over the same message: the first expects the star label and sets starred, the
        // second expects unstar and clears it.
        for (boolean starred : new boolean[] {true, false}) {
            // A long press on the bubble selects the message and fills the function bar.
            row(root, 0).findViewById(R.id.bubble).performLongClick();
            TextView star = row(bar, 0).findViewById(R.id.tv_title);
            assertEquals(context.getString(starred ? R.string.star : R.string.unstar), star.getText().toString());
            // Row 0 of the function bar is the star action in both states.
            row(bar, 0).performClick();
            assertEquals(starred, DataSource.INSTANCE.getMessages(context, conversationId).get(0).getStarred());
        }
    }

    @Test
    public void aLongPressAndATapOnAMessagesTextDoWhatTheyDoOnItsBubbleWhileItsLinksStay() {
        // The text holds a web address and a phone number, each expected to become a link.
        View root = openThread(receive("See https://example.com or call 5551234567")).getView();
        TextView text = row(root, 0).findViewById(R.id.message);
        // getUrls returns one URLSpan per link, so two are expected.
        assertEquals(2, text.getUrls().length);

        // A long press on the text must select the message as a long press on the bubble does,
        // showing the function bar; a tap then hides the bar again.
        text.performLongClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.message_function_bar).getVisibility());
        text.performClick();
        assertEquals(View.GONE, root.findViewById(R.id.message_function_bar).getVisibility());
    }

    /**
     * Stores a received text for 5551234567 at timestamp 1000 and returns its conversation id.
     */
    private long receive(String text) {
        Message received = new Message();
        received.setData(text);
        received.setMimeType(MimeType.TEXT_PLAIN);
        received.setTimestamp(1000L);
        return DataSource.INSTANCE.insertMessage(received, "5551234567", context);
    }

    /** The row at this position of the thread's message list (a root view) or of a list, laid out. */
    private static View row(View view, int position) {
        // A root view is searched for message_list; a RecyclerView passed in is used as is.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.message_list);
        // Measured UNSPECIFIED and laid out at 1000 by 2000 so view holders exist; without the
        // layout, findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MessageListFragment openThreadThatDelaysSendingFiveSeconds() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // The delay preference is stored as the string 5000; the tests' timing treats it as 5000
        // ms.
        Settings.INSTANCE.setValue(context, context.getString(R.string.pref_delayed_sending), "5000");
        return openThread(DataSource.INSTANCE.createConversation("5551234567", context));
    }

    @Test
    public void aDelayedReplyDeletedWhileItWaitsIsNotSent() {
        MessageListFragment fragment = openThreadThatDelaysSendingFiveSeconds();
        ((EditText) fragment.getView().findViewById(R.id.message_entry)).setText("on my way");
        fragment.getView().findViewById(R.id.send).performClick();
        // Runs the send click's immediate work while the delayed send is still pending.
        shadowOf(Looper.getMainLooper()).idle();

        row(fragment.getView(), 0).findViewById(R.id.bubble).performLongClick();
        // The delete happens while the five-second delay is still running.
        row(fragment.getView().findViewById(R.id.message_function_bar), 1).performClick(); // Delete
        // Six seconds passes the five-second delay, so a send still pending would have gone out by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Null means nothing reached SmsManager.
        assertNull(shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams());
    }

    @Test
    public void aSecondDelayedReplyWaitsItsOwnDelay() {
        MessageListFragment fragment = openThreadThatDelaysSendingFiveSeconds();
        EditText entry = fragment.getView().findViewById(R.id.message_entry);
        entry.setText("first");
        fragment.getView().findViewById(R.id.send).performClick();
        // first was sent at 0 s and is due at 5 s; second is sent next, at 3 s, and is due at 8 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        entry.setText("second");
        fragment.getView().findViewById(R.id.send).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At 6 s only first has gone out.
        assertEquals("first", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At 9 s second has gone out, 5 s after its own send rather than together with first.
        assertEquals("second", shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams().getText());
    }

    /**
     * Launches the thread for this conversation through its start helper and returns the fragment
     * in its container once queued work has run.
     */
    private MessageListFragment openThread(long conversationId) {
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        NoLimitMessageListActivity activity = Robolectric.buildActivity(NoLimitMessageListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
