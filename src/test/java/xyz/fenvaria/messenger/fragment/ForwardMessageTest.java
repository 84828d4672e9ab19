/*
 * Drives the screen that forwards a text to another thread the way a user would. Each test builds
 * MessageForwardActivity from an intent carrying the text and its MIME type and lets the main
 * looper run. It then taps a conversation row through pick and acts on the fragment tagged
 * ForwardSendDialog. One test follows a send through to the SMS shadow and the stored messages.
 * The other recreates the activity while that dialog shows, checks that it is gone, and checks
 * that a new pick raises it again.
 */
package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessageForwardActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;

@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest {

    /**
     * The Robolectric application context; it is cast to Application to grant permissions, and
     * DataSource reads and writes through it.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void messageForwardedToAPickedConversationIsSentThereAndStored() {
        // Granted before the activity is built, so its startup and the later send both run with
        // these permissions already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // The returned id is kept so the forwarded message can be read back from this thread at
        // the end.
        long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);

        Intent intent = new Intent(context, MessageForwardActivity.class)
                .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_DATA, "meet at noon")
                .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_TYPE, MimeType.TEXT_PLAIN);
        MessageForwardActivity activity = Robolectric.buildActivity(MessageForwardActivity.class, intent).setup().get();
        // Runs the work posted during setup, so the conversation list has been filled before pick
        // looks for a row.
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, 1);
        // Found by its tag in the activity's fragment manager; if the tap on row 1 did not open
        // it, this is null and the next line fails.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ForwardSendDialog");
        dialog.getView().findViewById(R.id.tv_forward_send_send_btn).performClick();
        // Advances the looper clock by five seconds, so work the send click posts, delayed or not,
        // has run before the shadow is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The shadow keeps only the last text sent; a null here would mean nothing reached
        // SmsManager.
        ShadowSmsManager.TextSmsParams sent =
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("meet at noon", sent.getText());
        // The forwarded text is expected as the thread's first stored message, at index 0.
        assertEquals("meet at noon", DataSource.INSTANCE.getMessages(context, conversationId).get(0).getData());
    }

    /** Taps the conversation at this row of the forward screen's list. */
    private static void pick(MessageForwardActivity activity, int row) {
        RecyclerView conversations = activity.findViewById(R.id.recycler_view);
        // With 0 for both specs the list is measured UNSPECIFIED. The layout call after it, at
        // 1000 by 2000 pixels, is what binds view holders; without it
        // findViewHolderForAdapterPosition returns null.
        conversations.measure(0, 0);
        conversations.layout(0, 0, 1000, 2000);
        // The click goes to the row's image view, not to the row itself.
        conversations.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recreatingTheScreenWhileTheSendDialogShowsClosesItAndAPickStillAsks() {
        DataSource.INSTANCE.createConversation("5551234567", context);
        Intent intent = new Intent(context, MessageForwardActivity.class)
                .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_DATA, "meet at noon")
                .putExtra(MessageForwardActivity.EXTRA_MESSAGE_FORWARD_TYPE, MimeType.TEXT_PLAIN);
        ActivityController<MessageForwardActivity> controller = Robolectric.buildActivity(MessageForwardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        pick(controller.get(), 1);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("ForwardSendDialog"));
        // Switches to the contact tab while the send dialog is still up, so the recreation below
        // happens in that state.
        controller.get().findViewById(R.id.tab_forward_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one from its saved state; the send
        // dialog is expected not to come back with it.
        MessageForwardActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("ForwardSendDialog"));
        // Back on the conversation tab, the same row must raise the send dialog again after the
        // recreation.
        recreated.findViewById(R.id.tab_forward_conversation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(recreated, 1);
        assertNotNull(recreated.getSupportFragmentManager().findFragmentByTag("ForwardSendDialog"));
        recreated.findViewById(R.id.tab_forward_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing from the contact tab is expected to finish the whole activity, not just leave
        // that tab.
        recreated.findViewById(R.id.iv_forward_select_contact_close).performClick();
        assertTrue(recreated.isFinishing());
    }
}
