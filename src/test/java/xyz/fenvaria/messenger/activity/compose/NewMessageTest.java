/*
 * Exercises the new-message screen. A typed number becomes a recipient and gets a conversation,
 * and a message sent to it reaches the SMS manager with the typed text. The add control opens the
 * contact picker fragment. Sending is observed through Robolectric's shadow SMS manager, which
 * records the last text message handed to it.
 */
package xyz.fenvaria.messenger.activity.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.shared.data.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void newMessageToATypedNumberIsSentAndStored() {
        // All SMS, contacts and phone-state permissions are granted before the screen is set up;
        // the picker test grants none.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        CreateConversationActivity activity = Robolectric.setupActivity(CreateConversationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // the screen's own bar with the recipients is the only one
        assertEquals(View.GONE, activity.getSupportFragmentManager().findFragmentById(R.id.rl_container).requireView().findViewById(R.id.toolbar).getVisibility());

        // a comma after the number makes it a recipient chip
        EditText recipients = activity.findViewById(R.id.contact_entry);
        recipients.setText("5551234567");
        recipients.append(",");
        // Advances the main looper's clock by a second so delayed work after the edit runs before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A conversation exists for the number once it has become a recipient.
        assertNotNull(DataSource.INSTANCE.findConversationId(context, "5551234567"));

        ((EditText) activity.findViewById(R.id.message_entry)).setText("hello there");
        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing leaves the device; the shadow keeps the destination and body of the last
        // sendTextMessage call.
        ShadowSmsManager.TextSmsParams sent =
                shadowOf(context.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5551234567", sent.getDestinationAddress());
        assertEquals("hello there", sent.getText());
    }

    @Test
    public void addOpensTheContactPicker() {
        CreateConversationActivity activity = Robolectric.setupActivity(CreateConversationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the fragment under this tag is of another type, and a missing fragment
        // gives a null pointer below.
        NewContactListFragment picker = (NewContactListFragment) activity.getSupportFragmentManager().findFragmentByTag("NewContactListFragment");
        assertTrue(picker.isAdded());
        assertNotNull(picker.requireView().findViewById(R.id.rv_contact_container));
    }
}
