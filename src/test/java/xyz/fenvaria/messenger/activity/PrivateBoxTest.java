/*
 * Checks the private box screen: its contact tab, adding a stored conversation through the
 * conversation picker, adding typed numbers through the number dialog, and dropping the picker
 * when the activity is recreated. Each addition goes through the toolbar's add entry and one row
 * of the way-choosing dialog. Results are read from the data source and from the on-screen list.
 * Background work is waited out by sleeping and advancing the main looper's clock in turns.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class PrivateBoxTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Ten rounds of 20 ms sleep, each advancing the main looper by 300 ms, so about 3 s of delayed
     * work and anything posted back from other threads gets run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * contentEquals compares styled text by its characters. Returns null when nothing matches.
     */
    private static View textShowing(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Adds through the toolbar's add entry, choosing the way at this row of the dialog. */
    private static void add(PrivateActivity activity, int way) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.menu_add_private_conversation);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivateSelectDialog");
        RecyclerView ways = dialog.requireView().findViewById(R.id.rv_pattern);
        // A RecyclerView creates no rows until measured and laid out; the 1000 by 1000 box gives
        // room for the rows, so the index picks a visible child.
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        ways.getChildAt(way).performClick();
        idle();
    }

    @Test
    public void theBoxShowsItsTwoTabsAndConversationsAndNumbersAddedThereBecomePrivate() throws InterruptedException {
        Settings.INSTANCE.setValue(context, "private_conversation_passcode", "1234", false);
        Conversation alice = new Conversation(1, "Alice", "+15550001");
        alice.setTimestamp(System.currentTimeMillis());
        // Conversation 1 is the one later found by its title in the picker and checked for the
        // private flag.
        DataSource.INSTANCE.insertConversationsOnly(Collections.singletonList(alice), context, null);
        PrivateActivity activity = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        idle();
        assertTrue(activity.findViewById(R.id.tab_contact).isShown());

        add(activity, 0);
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("SelectConversationFragment");
        View row = textShowing(picker.requireView(), "Alice");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Confirms the selection; after idling, conversation 1 carries the private flag and shows
        // in the box's list.
        picker.requireView().findViewById(R.id.iv_achieve).performClick();
        idle();
        assertTrue(DataSource.INSTANCE.getConversation(context, 1).getPrivate());
        assertTrue(textShowing(activity.findViewById(R.id.conversation_list_container), "Alice").isShown());

        activity.findViewById(R.id.tab_contact).performClick();
        idle();
        // Way 2 opens the number dialog; after its OK, the private list holds Alice and the new
        // number, 2 in all.
        add(activity, 2);
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputNumberDialog");
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("+15550002");
        input.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(2, DataSource.INSTANCE.getPrivateAsList(context).size());

        // A short code, which the phone's formatting leaves ungrouped, is a number too
        add(activity, 2);
        input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputNumberDialog");
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("12345");
        input.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(3, DataSource.INSTANCE.getPrivateAsList(context).size());
    }

    @Test
    public void recreatingTheBoxWhileTheConversationPickerShowsClosesThePicker() throws InterruptedException {
        Settings.INSTANCE.setValue(context, "private_conversation_passcode", "1234", false);
        ActivityController<PrivateActivity> controller = Robolectric.buildActivity(PrivateActivity.class).setup();
        idle();
        add(controller.get(), 0);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("SelectConversationFragment"));
        // Recreating destroys and rebuilds the activity; the picker fragment is not found under
        // its tag afterwards.
        PrivateActivity recreated = controller.recreate().get();
        idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("SelectConversationFragment"));
    }
}
