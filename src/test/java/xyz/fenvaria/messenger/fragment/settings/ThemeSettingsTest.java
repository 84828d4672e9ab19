package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import de.hdodenhof.circleimageview.CircleImageView;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme;
import xyz.fenvaria.messenger.shared.util.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pickedColourAndBubbleAreStoredAndShownInThePreview() {
        SettingsActivity.startThemeSettings(context);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf((android.app.Application) context).getNextStartedActivity()).setup().get();
        idle();

        activity.findViewById(R.id.select_color).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
        GridView grid = picker.requireView().findViewById(R.id.recycler_view);
        ColorSet picked = (ColorSet) grid.getAdapter().getItem(3);
        grid.getAdapter().getView(3, null, grid).performClick();
        idle();

        SettingsHubTest.row(activity.findViewById(R.id.settings_content), activity.getString(R.string.bubble_style)).performClick();
        idle();
        DialogFragment bubbles = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BubbleStyleDialog");
        bubbles.requireView().findViewById(R.id.ll_circle).performClick();
        idle();

        assertEquals(picked.getColor(), Settings.INSTANCE.getMainColorSet().getColor());
        assertEquals(ColorUtils.INSTANCE.convertToHex(picked.getColor()), ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(picked.getColor(), ((ColorDrawable) ((CircleImageView) activity.findViewById(R.id.color)).getDrawable()).getColor());
        assertEquals(BubbleTheme.CIRCLE, Settings.INSTANCE.getBubbleTheme());
        GradientDrawable sent = (GradientDrawable) activity.findViewById(R.id.tv_preview_sent).getBackground();
        assertEquals(picked.getColor(), sent.getColor().getDefaultColor());
        assertEquals(20 * activity.getResources().getDisplayMetrics().density, sent.getCornerRadius(), 0.01);
    }
}
