/*
 * Runs the Application's real ad set-up through Robolectric to check the app-open ad flow. The
 * test launches LandingActivity as a returning user, waits for the ad's dialog, closes it and
 * expects MessengerActivity to start next. It then sends a second activity to the background and
 * back, and expects InsideLandingActivity to start. waitUntil advances the main looper in 100 ms
 * steps so that scheduled ad work runs.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.settings.AppPreferences;
import xyz.fenvaria.messenger.activity.InsideLandingActivity;
import xyz.fenvaria.messenger.activity.LandingActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;

/** The app-open ad of the Application's own ad set-up: at a later launch and when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aLaterLaunchShowsTheAppOpenAdThenTheMainScreenAndComingBackToTheFrontOpensTheBackToFrontScreen() throws Exception {
        // A launch count of 1 marks this as a later launch, the case in which the ad is expected.
        AppPreferences.setLaunchTimes(app, 1);
        ActivityController<LandingActivity> launch = Robolectric.buildActivity(LandingActivity.class).setup();
        Activity landing = launch.get();
        // The ad loads asynchronously, so the test polls until a dialog appears instead of
        // checking right after setup.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the ad lets the landing screen move on to the main screen.
        ad.dismiss();
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals(MessengerActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        // The landing activity is destroyed so that this activity is the only live screen when the
        // app leaves the front.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        launch.pause().stop().destroy();
        // Stopping and then restarting the only live activity takes the app to the background and
        // back, which should start InsideLandingActivity.
        screen.pause().stop();
        screen.restart().start().resume();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(InsideLandingActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Allows 15 seconds of wall time. Each pass moves the looper clock 100 ms ahead and sleeps
        // 10 ms so work on other threads can finish.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
