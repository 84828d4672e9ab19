/*
 * Tests for the settings hub, which is the SettingsActivity screen shown without a specific
 * section, plus the row lookup helper that other settings tests share. One test reaches the hub
 * from MessengerActivity's drawer and picks an emoji style by sending touch events to the dialog.
 * The other checks that the feedback row starts a chooser wrapping an email intent.
 */
package xyz.fenvaria.messenger.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.torvetor.ThinkItem;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.SettingsActivity;
import xyz.fenvaria.messenger.api.implementation.Account;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle;

@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    /** The settings row (a ThinkItem) whose title shows this text. */
    public static ThinkItem row(View view, String text) {
        // The search is depth-first in child order and returns the first matching TextView's row,
        // or null when none matches. contentEquals compares characters only, so styled text still
        // matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view instanceof ThinkItem)) view = (View) view.getParent();
            return (ThinkItem) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ThinkItem found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap on the middle of this view, given to its parent as the screen gives it. */
    private static void tap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Without a measure and layout pass, every child has zero size and position, and the tap
        // would land at 0,0. The width is fixed at 1000 px and the height is left unspecified.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
        // Worked example: a child laid out at left 100 with width 200 is tapped at x = 100 + 100 =
        // 200.
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        // The down event comes at 0 ms and the up event at 50 ms. Both go to the parent, so its
        // hit-testing and any touch listener run, unlike performClick.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theDrawersSettingsOpenTheHubWhereTappingAnEmojiStylesNameStoresIt() {
        Account.INSTANCE.setPrimary(true);
        MessengerActivity main = Robolectric.buildActivity(MessengerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the drawer's settings item records the hub's intent as the main activity's next
        // started activity.
        main.getNavController().onNavigationItemSelected(R.id.drawer_settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        row(activity.findViewById(R.id.settings_content), activity.getString(R.string.emoji_style)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EmojiStyleDialog");
        tap(dialog.requireView().findViewById(R.id.android_o_cb));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(EmojiStyle.ANDROID_O, Settings.INSTANCE.getEmojiStyle());
    }

    @Test
    public void theHubsFeedbackWritesAnEmailToSupport() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(activity.findViewById(R.id.settings_content), activity.getString(R.string.text_feedback)).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the email intent in EXTRA_INTENT, and the typed getParcelableExtra
        // form returns it as an Intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The mailto URI carries no recipient. The address is checked in EXTRA_EMAIL instead.
        assertEquals("mailto:", email.getDataString());
        assertEquals("contact@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.support), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
