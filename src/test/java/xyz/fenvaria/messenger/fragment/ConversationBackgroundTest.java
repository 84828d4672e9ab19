/*
 * Drives the per-conversation background screens. A preset picked from the list and an image
 * picked in the selector are saved to the conversation's background info, and the thread screen or
 * the settings preview then shows them. Saving runs off the main thread, so each test polls the
 * stored value or the selector's finishing state before checking. Screens are chained by building
 * the next activity from the intent Robolectric recorded and handing results back by hand.
 */
package xyz.fenvaria.messenger.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import background.BackgroundPresets;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.NoLimitMessageListActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;

/** A background chosen in the conversation's settings, as a colour or an image, is stored and shown in the thread. */
@RunWith(RobolectricTestRunner.class)
public class ConversationBackgroundTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * A fresh conversation is created for each test instance, so the tests do not share stored
     * backgrounds.
     */
    private final long conversationId = DataSource.INSTANCE.createConversation("5551234567", context);

    private ConversationBackgroundSettingsActivity openSettings() {
        Intent intent = new Intent(context, ConversationBackgroundSettingsActivity.class).putExtra("conversation_id", conversationId);
        return Robolectric.buildActivity(ConversationBackgroundSettingsActivity.class, intent).setup().get();
    }

    /** The screens save on a background thread; this waits for it (at most 5 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Returns after 100 rounds even if the condition never holds; the assertions after it then
        // report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(RecyclerView list, int position) {
        // View holders exist only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String storedBackground() {
        return DataSource.INSTANCE.getConversation(context, conversationId).getBackgroundInfo();
    }

    @Test
    public void pickedColourShowsInTheThread() throws Exception {
        // The test pairs adapter position 1 with the first preset colour, so one entry precedes
        // the colours in this list.
        click(openSettings().findViewById(R.id.rv_message_background_settings_bg), 1);
        waitFor(() -> storedBackground() != null);

        Activity host = Robolectric.setupActivity(Activity.class);
        // start only records the intent on the host; that intent is then used to build the thread
        // screen.
        NoLimitMessageListActivity.Companion.start(host, conversationId);
        Activity thread = Robolectric.buildActivity(NoLimitMessageListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView background = thread.findViewById(R.id.iv_conversation_background);
        // The cast fails if the background was set as anything other than a plain colour drawable.
        assertEquals(Color.parseColor(BackgroundPresets.colors[0]), ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void imageChosenInTheSelectorIsStoredAndPreviewed() throws Exception {
        ConversationBackgroundSettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_conversation_background_settings_image).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        ConversationBgImageSelectorActivity selector =
                Robolectric.buildActivity(ConversationBgImageSelectorActivity.class, pick).setup().get();
        click(selector.findViewById(R.id.rv_conversation_bg_image_selector), 1);
        selector.findViewById(R.id.tv_conversation_bg_image_selector_confirm).performClick();
        // Waits for the selector to finish, which the assertion below expects to follow the save.
        waitFor(selector::isFinishing);

        assertTrue(storedBackground().contains("bg_conversation_sky"));
        Intent result = shadowOf(selector).getResultIntent();
        // Passes the selector's code and data back against the original request intent, as the
        // framework would.
        shadowOf(settings).receiveResult(pick, shadowOf(selector).getResultCode(), result);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fl_conversation_background_settings_image).getVisibility());
    }
}
