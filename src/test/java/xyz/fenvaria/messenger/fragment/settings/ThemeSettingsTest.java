/*
 * Tests for the theme settings screen opened by startThemeSettings. The first test checks that a
 * picked colour and bubble style are stored in Settings and drawn in the screen's preview. The
 * second checks that a picked font size and bubble style reach a conversation's message rows. The
 * third checks that a bubble choice survives leaving the screen at once. Dialogs are found by
 * fragment tag and rows by SettingsHubTest.row. Most steps are followed by idling the main looper
 * for one second so that posted work runs first.
 */
package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import de.hdodenhof.circleimageview.CircleImageView;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.MimeType;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme;
import xyz.fenvaria.messenger.shared.util.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The controller is returned instead of the activity so a test can drive the lifecycle itself,
     * as the last test does.
     */
    private ActivityController<SettingsActivity> openThemeSettings() {
        SettingsActivity.startThemeSettings(context);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf((android.app.Application) context).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    @Test
    public void pickedColourAndBubbleAreStoredAndShownInThePreview() {
        SettingsActivity activity = openThemeSettings().get();

        activity.findViewById(R.id.select_color).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
        GridView grid = picker.requireView().findViewById(R.id.recycler_view);
        // The expected colour is read from the adapter at the same position that is clicked, so
        // the test does not depend on the palette's order.
        ColorSet picked = (ColorSet) grid.getAdapter().getItem(3);
        // getView builds a fresh row for position 3. The click registers only if the adapter
        // attaches its listener while building the view.
        grid.getAdapter().getView(3, null, grid).performClick();
        idle();

        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.bubble_style)).performClick();
        idle();
        DialogFragment bubbles = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BubbleStyleDialog");
        bubbles.requireView().findViewById(R.id.ll_circle).performClick();
        idle();

        assertEquals(picked.getColor(), Settings.INSTANCE.getMainColorSet().getColor());
        // The text view shows the colour as produced by ColorUtils.convertToHex, and the round
        // swatch's drawable is a ColorDrawable of the same colour.
        assertEquals(ColorUtils.INSTANCE.convertToHex(picked.getColor()), ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(picked.getColor(), ((ColorDrawable) ((CircleImageView) activity.findViewById(R.id.color)).getDrawable()).getColor());
        assertEquals(BubbleTheme.CIRCLE, Settings.INSTANCE.getBubbleTheme());
        GradientDrawable sent = (GradientDrawable) activity.findViewById(R.id.tv_preview_sent).getBackground();
        assertEquals(picked.getColor(), sent.getColor().getDefaultColor());
        // The circle bubble gives the sent preview a 20 dp corner radius. At density 2 that is 40
        // px, checked within 0.01.
        assertEquals(20 * activity.getResources().getDisplayMetrics().density, sent.getCornerRadius(), 0.01);
    }

    @Test
    public void pickedFontSizeAndBubbleStyleReachTheThreadsMessages() {
        SettingsActivity activity = openThemeSettings().get();
        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.font_size)).performClick();
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FontSizeDialog")).requireView().findViewById(R.id.ll_large).performClick();
        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.bubble_style)).performClick();
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BubbleStyleDialog")).requireView().findViewById(R.id.ll_square).performClick();
        idle();

        Message received = new Message();
        received.setData("lunch?");
        received.setMimeType(MimeType.TEXT_PLAIN);
        // The value insertMessage returns is used as the conversation to open, so the thread shows
        // the one received message.
        CreateConversationActivity.Companion.startWithConversation(activity, DataSource.INSTANCE.insertMessage(received, "5551234567", context));
        CreateConversationActivity thread = Robolectric.buildActivity(CreateConversationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = thread.findViewById(R.id.message_list);
        // A measure and layout pass is needed before findViewHolderForAdapterPosition returns a
        // holder. A measure spec of 0 means unspecified, and the 1000 × 2000 layout leaves room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The large font size is 18 sp, so the expected pixels scale by scaledDensity. The square
        // bubble gives a 2 dp corner radius.
        assertEquals(18 * context.getResources().getDisplayMetrics().scaledDensity, ((TextView) row.findViewById(R.id.message)).getTextSize(), 0.01);
        assertEquals(2 * context.getResources().getDisplayMetrics().density,
                ((GradientDrawable) row.findViewById(R.id.bubble).getBackground()).getCornerRadius(), 0.01);
    }

    @Test
    public void leavingRightAfterPickingABubbleStyleKeepsIt() {
        ActivityController<SettingsActivity> controller = openThemeSettings();
        SettingsActivity activity = controller.get();
        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.bubble_style)).performClick();
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BubbleStyleDialog")).requireView().findViewById(R.id.ll_circle).performClick();
        // The activity is torn down right after the click, with no idling in between, so the
        // choice must be saved by the click or the lifecycle calls and not by later posted work.
        controller.pause().stop().destroy();
        idle();
        assertEquals(BubbleTheme.CIRCLE, Settings.INSTANCE.getBubbleTheme());
    }
}
