/*
 * Walks the security question flow end to end. A passcode is set up from the settings hub and a
 * question answer is saved. Then five wrong codes lock the screen, and the right answer reopens
 * the keypad so a new passcode can be set. Each started screen is built from its recorded intent
 * and its result is handed back by hand, since Robolectric does not launch activities itself.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.fragment.settings.SettingsHubTest;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.utils.PasswordUtils;

@RunWith(RobolectricTestRunner.class)
public class SecurityRecoveryTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Runs the main looper until work handed to the background pools has come back. */
    private static void settle() throws InterruptedException {
        // About 400 ms of sleeping in 20 rounds, draining the main looper each time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void enter(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.passwordEntry)).setText(code);
    }

    /** The screen started for a result, set up. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the intent from the for-result queue and pops the next plain start too, so a later
        // lookup does not see it again; the assertion checks the screen type before building it
        // with that intent and its extras.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void answer(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen's own intent lets the shadow match the original request; no result data is
        // passed.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void aPasscodeSetWithAQuestionIsResetByTheRightAnswer() throws InterruptedException {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHubTest.row(hub.findViewById(R.id.settings_content), Settings.INSTANCE.getPrivateTitleName()).performClick();
        PasscodeLockActivity setup = started(hub, PasscodeLockActivity.class);
        enter(setup, "2580");
        enter(setup, "2580");
        SetSecurityActivity question = started(setup, SetSecurityActivity.class);
        ((EditText) question.findViewById(R.id.answer_edt)).setText("Rex");
        ArrayList<View> finish = new ArrayList<>();
        // The finish control is found by a content description that matches the finish string.
        question.getWindow().getDecorView().findViewsWithText(finish, question.getString(R.string.finish), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        finish.get(0).performClick();
        settle();
        answer(setup, question);
        assertTrue(PasswordUtils.checkPassword(context, "2580"));

        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class).setup().get();
        // Five failures disable the keypad before the forgotten-code path is taken.
        for (int i = 0; i < 5; i++) enter(lock, "1111");
        lock.findViewById(R.id.btn_forgot).performClick();
        VerifySecurityQuestionActivity verify = started(lock, VerifySecurityQuestionActivity.class);
        settle();
        ((EditText) verify.findViewById(R.id.answer_edt)).setText("Rex");
        verify.findViewById(R.id.verify_btn).performClick();
        answer(lock, verify);
        assertTrue(lock.findViewById(R.id.dialpad).isEnabled());
        // After the right answer, two entries choose and confirm the replacement code.
        enter(lock, "1357");
        enter(lock, "1357");
        assertTrue(lock.isFinishing());
        assertTrue(PasswordUtils.checkPassword(context, "1357"));
    }
}
