/*
 * Drives the passcode lock screen under Robolectric through three cases. Five wrong codes disable
 * the keypad until a stored failure time is old enough. A right code clears the failures before
 * it. With no passcode stored, two matching entries set one up. Codes are typed by setting the
 * password field's text, and outcomes are read from the keypad's enabled state and from the shadow
 * activity's finish and result.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.AppPreferences;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.utils.PasswordUtils;

@RunWith(RobolectricTestRunner.class)
public class PasscodeLockActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * No button is pressed: the screen acts as soon as the field holds the code.
     */
    private static void enter(PasscodeLockActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.passwordEntry)).setText(code);
    }

    @Test
    public void fiveWrongPasscodesLockTheKeypadAndTheRightOneUnlocks() throws InterruptedException {
        new PasswordUtils(context).savePassword(context, "2580");
        PasscodeLockActivity activity = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();

        for (int i = 0; i < 4; i++) {
            enter(activity, "1111");
        }
        // Four failures leave the keypad usable; the fifth, just below, is the one that disables
        // it.
        assertTrue(activity.findViewById(R.id.dialpad).isEnabled());
        enter(activity, "1111");
        assertFalse(activity.findViewById(R.id.dialpad).isEnabled());
        // The countdown is shown by a timer that ticks on its own thread.
        TextView error = activity.findViewById(R.id.tv_error_tip);
        // Formats the message with 0 and turns each "0" into \d+, so the pattern matches whatever
        // count the timer is showing.
        String countdown = context.getString(R.string.lockpassword_too_many_failed_attempts, 0).replace("0", "\\d+");
        // At most 100 rounds of 20 ms, idling the main looper each time so the timer's posts reach
        // the view; the loop stops early once the text matches.
        for (int i = 0; i < 100 && !error.getText().toString().matches(countdown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(error.getText().toString().matches(countdown));
        activity.finish();

        // Half a minute later the lock is over: the screen opens with its keypad on again.
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putLong("last_unlock_fail_date", System.currentTimeMillis() - 31_000).commit();
        // The value was written with commit(), so it is stored before this instance is created; 31
        // s back is just past the lock.
        PasscodeLockActivity again = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.dialpad).isEnabled());
        enter(again, "2580");
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void theRightPasscodeForgetsTheWrongOnesBeforeIt() {
        new PasswordUtils(context).savePassword(context, "2580");
        PasscodeLockActivity activity = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();
        // One failure, then the right code; if that failure were still counted, the four below
        // would make five and disable the keypad.
        enter(activity, "0000");
        enter(activity, "2580");
        assertTrue(activity.isFinishing());

        PasscodeLockActivity again = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            enter(again, "1111");
        }
        assertTrue(again.findViewById(R.id.dialpad).isEnabled());
    }

    @Test
    public void settingUpAPasscodeWithASavedSafetyEmailReturnsToTheCaller() {
        // No passcode is stored in this test, so the two entries below choose one and then confirm
        // it.
        AppPreferences.setSafetyEmail(context, "me@example.com");
        PasscodeLockActivity activity = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();
        enter(activity, "2580");
        enter(activity, "2580");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With a safety email saved, finishing the setup starts no further screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
