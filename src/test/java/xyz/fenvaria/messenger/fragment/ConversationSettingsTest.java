/*
 * Opens the settings screen of a plain-number conversation and uses its rows to rename, pin and
 * mute it. It then takes the activity through a stop and restart before reading the stored
 * conversation. Rows are reached by position inside their table layouts, so reordering rows in the
 * layout changes what these clicks hit.
 */
package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

/** The conversation's settings screen (opened from the thread's menu): rename, pin and mute are stored. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void renamePinAndMuteAreStoredAndAPlainNumbersNameLastsPastAReturn() {
        long id = DataSource.INSTANCE.createConversation("5551234567", context);
        Intent intent = new Intent(context, ContactDetailActivity.class).putExtra("conversation_id", id);
        ActivityController<ContactDetailActivity> controller = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup();
        ContactDetailActivity activity = controller.get();

        // The first general row opens the rename dialog; the last one holds the pin toggle.
        ViewGroup general = activity.findViewById(R.id.tl_general);
        general.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rename = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetConversationNameDialog");
        AlertDialog dialog = (AlertDialog) rename.getDialog();
        // The dialog's custom panel wraps the supplied view; its first child is a group whose
        // first child is the text field.
        ViewGroup field = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) field.getChildAt(0)).setText("Team");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        general.getChildAt(general.getChildCount() - 1).findViewById(R.id.th_tb_list_item_toggle).performClick();
        ((ViewGroup) activity.findViewById(R.id.tl_notification)).getChildAt(0).findViewById(R.id.th_tb_list_item_toggle).performClick();
        // The title is read after a return to the screen, so a name reset on restart would fail
        // the first assertion.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        Conversation stored = DataSource.INSTANCE.getConversation(context, id);
        assertEquals("Team", stored.getTitle());
        assertTrue(stored.getPinned());
        assertTrue(stored.getMute());
    }
}
