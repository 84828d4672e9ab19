/*
 * Adds, edits and deletes quick responses through the settings hub and checks each change in
 * DataSource's template list. Opening the hub row shows a dialog fragment tagged
 * QuickResponseFragment. Its add button and its row taps open an edit dialog that is found by tag,
 * and write fills that dialog in and confirms it. The list is read off the main thread, so settle
 * alternates real sleeps with looper time around each step.
 */
package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.fragment.settings.SettingsHubTest;
import xyz.fenvaria.messenger.shared.data.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QuickResponsesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Runs the main looper until the list read in the background has been shown. */
    private static void settle() throws InterruptedException {
        // Ten rounds give the background read 10 × 20 ms = 200 ms of real time and the looper 10 ×
        // 200 ms = 2 s of its clock to show the result; a read slower than that would leave the
        // list stale.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void write(SettingsActivity activity, String text) throws InterruptedException {
        // Settles first, so the edit dialog opened by the preceding click is attached before it is
        // looked up by tag.
        settle();
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuickResponseEditDialogFragment");
        ((EditText) edit.requireView().findViewById(R.id.et_quick_response_msg)).setText(text);
        edit.requireView().findViewById(R.id.tv_quick_response_add).performClick();
        settle();
    }

    /**
     * Lays the list out before taking a child, since an unlaid RecyclerView has no children;
     * getChildAt(0) is then the top row.
     */
    private static void tapFirst(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
    }

    @Test
    public void aQuickResponseIsAddedEditedAndDeletedFromTheHub() throws InterruptedException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // SettingsHubTest.row finds the hub row whose label is the quick_responses string.
        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.quick_responses)).performClick();
        settle();
        DialogFragment screen = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuickResponseFragment");
        RecyclerView list = screen.requireView().findViewById(R.id.rv_quick_response);

        screen.requireView().findViewById(R.id.fab_quick_response).performClick();
        write(activity, "On my way");
        // A single template is expected, at index 0.
        assertEquals("On my way", DataSource.INSTANCE.getTemplatesAsList(context).get(0).getText());
        tapFirst(list);
        write(activity, "Running late");
        assertEquals("Running late", DataSource.INSTANCE.getTemplatesAsList(context).get(0).getText());

        // The delete icon is pressed before the row tap, and tvQuickResponseDelete after it; in
        // this order the tapped row is expected to be removed.
        screen.requireView().findViewById(R.id.iv_quick_response_delete).performClick();
        tapFirst(list);
        screen.requireView().findViewById(R.id.tvQuickResponseDelete).performClick();
        settle();
        assertTrue(DataSource.INSTANCE.getTemplatesAsList(context).isEmpty());
    }

    @Test
    public void theAddDialogStillAddsAfterTheScreenIsRecreated() throws InterruptedException {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.quick_responses)).performClick();
        settle();
        DialogFragment screen = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuickResponseFragment");
        screen.requireView().findViewById(R.id.fab_quick_response).performClick();
        settle();
        // recreate runs before write, so the edit dialog opened by the fab must survive the
        // activity's recreation and still save through the new instance.
        write(controller.recreate().get(), "On my way");
        assertEquals("On my way", DataSource.INSTANCE.getTemplatesAsList(context).get(0).getText());
    }
}
