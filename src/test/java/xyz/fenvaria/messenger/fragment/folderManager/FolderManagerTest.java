/*
 * Creates folders through the folder manager reached from the main screen's tabs, and checks what
 * survives an activity recreation. openTheFamilyFoldersPicker long-presses the last tab to show
 * the manager. It then taps the manager's first row to open the name dialog and confirms the name
 * Family, after which the conversation picker is a child of the manager. Dialogs are found by tag
 * in their host's child fragment manager. Rows are found by the text they show, through row and
 * shows.
 */
package xyz.fenvaria.messenger.fragment.folderManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;

@RunWith(RobolectricTestRunner.class)
public class FolderManagerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Runs the main looper over one second of its clock, including tasks delayed within that
     * second.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The clickable row around the text shown, in a dialog laid out as on a phone. */
    private static View row(DialogFragment dialog, int list, String text) {
        RecyclerView rows = dialog.requireView().findViewById(list);
        // EXACTLY specs of 1080 by 2000 give the list a fixed phone-sized viewport, so only the
        // rows that fit become children; a row beyond it is not found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            // With text null, the first laid-out child is returned; with no match the method
            // returns null, and the caller's click then throws a NullPointerException.
            if (text == null || shows(child, text)) return child;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on equal content; contentEquals compares characters, so styled
        // text with the same letters still matches.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        // ViewGroups are searched depth first; any other kind of view yields false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        // Null when no child fragment has this tag.
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the folder manager from the tabs and names a new folder Family; its picker shows. */
    private static DialogFragment openTheFamilyFoldersPicker(MessengerActivity activity) {
        idle();
        RecyclerView tabs = activity.findViewById(R.id.tab_recycler_view);
        // The last tab is long-pressed; the manager dialog is expected to appear as a child of the
        // conversation list fragment.
        tabs.getChildAt(tabs.getChildCount() - 1).performLongClick();
        idle();

        Fragment list = activity.getConversationListFragment();
        DialogFragment manager = dialog(list, "FolderManagerFragment");
        // Null text takes the first row, which is expected to open the name dialog.
        row(manager, R.id.rvFolderManager, null).performClick();
        idle();
        DialogFragment name = dialog(manager, "CreateFolderNameDialog");
        ((EditText) name.requireView().findViewById(R.id.edit_text)).setText("Family");
        name.requireView().findViewById(R.id.tv_edit_dialog_confirm).performClick();
        idle();
        return manager;
    }

    @Test
    public void aFolderCreatedInTheManagerHoldsTheConversationsPicked() {
        Account.INSTANCE.setPrimary(true);
        // Ids 1 and 2 are what the folder's contents are compared against.
        Conversation alice = new Conversation(1, "Alice", "+15550001");
        Conversation bob = new Conversation(2, "Bob", "+15550002");
        DataSource.INSTANCE.insertConversationsOnly(Arrays.asList(alice, bob), context, null);
        MessengerActivity activity = Robolectric.buildActivity(MessengerActivity.class).setup().get();
        DialogFragment manager = openTheFamilyFoldersPicker(activity);
        DialogFragment picker = dialog(manager, "AddConversationFragment");
        row(picker, R.id.search_recycler_view, "Bob").performClick();
        picker.requireView().findViewById(R.id.tvSelectedDoneBtn).performClick();
        idle();

        Folder family = DataSource.INSTANCE.getFoldersAsList(context).get(0);
        assertEquals("Family", family.getName());
        // Only Bob was picked, so the folder is expected to hold exactly id 2.
        assertEquals(Arrays.asList(2L), DataSource.INSTANCE.getFolderConversationsAsList(context, family.getId()).stream().map(Conversation::getId).toList());
        // The manager's list must now show a row named Family.
        assertNotNull(row(manager, R.id.rvFolderManager, "Family"));
    }

    @Test
    public void recreatingTheScreenWhileThePickerShowsClosesTheFolderManager() {
        Account.INSTANCE.setPrimary(true);
        ActivityController<MessengerActivity> controller = Robolectric.buildActivity(MessengerActivity.class).setup();
        // The picker is asserted present, so the recreation happens while it shows.
        assertNotNull(dialog(openTheFamilyFoldersPicker(controller.get()), "AddConversationFragment"));
        MessengerActivity recreated = controller.recreate().get();
        idle();
        // After recreation, the new conversation list fragment is expected to have no manager
        // dialog.
        assertNull(dialog(recreated.getConversationListFragment(), "FolderManagerFragment"));
    }

    @Test
    public void recreatingTheScreenWhileTheNameDialogShowsClosesTheFolderManager() {
        Account.INSTANCE.setPrimary(true);
        ActivityController<MessengerActivity> controller = Robolectric.buildActivity(MessengerActivity.class).setup();
        idle();
        RecyclerView tabs = controller.get().findViewById(R.id.tab_recycler_view);
        // Follows the same steps as the helper up to the name dialog, stopping before a name is
        // typed.
        tabs.getChildAt(tabs.getChildCount() - 1).performLongClick();
        idle();
        DialogFragment manager = dialog(controller.get().getConversationListFragment(), "FolderManagerFragment");
        row(manager, R.id.rvFolderManager, null).performClick();
        idle();
        assertNotNull(dialog(manager, "CreateFolderNameDialog"));
        MessengerActivity recreated = controller.recreate().get();
        idle();
        assertNull(dialog(recreated.getConversationListFragment(), "FolderManagerFragment"));
    }
}
