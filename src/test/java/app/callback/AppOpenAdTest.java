package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSetup;
import app.settings.AppPreferences;
import xyz.fenvaria.messenger.activity.InsideLandingActivity;
import xyz.fenvaria.messenger.activity.LandingActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;

/** The app-open ad of the Application's own ad set-up: at a later launch and when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void aLaterLaunchShowsTheAppOpenAdThenTheMainScreenComingBackToTheFrontOpensTheBackToFrontScreenAndProSkipsTheAd() throws Exception {
        AppPreferences.setLaunchTimes(app, 1);
        ActivityController<LandingActivity> launch = Robolectric.buildActivity(LandingActivity.class).setup();
        Activity landing = launch.get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals(MessengerActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        launch.pause().stop().destroy();
        screen.pause().stop();
        screen.restart().start().resume();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(InsideLandingActivity.class.getName(), next.getComponent().getClassName());

        // Pro through the licence code's own test-device path: this device is on remote config's list.
        app.getSharedPreferences("license_config", Context.MODE_PRIVATE).edit().putString("test_device_id", "pro-device").commit();
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), "{\"com_TestProLicenseDeviceId\": [\"pro-device\"]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        waitUntil(() -> config.getStringArray(config.getParameter("com_TestProLicenseDeviceId"), null) != null);

        ShadowDialog.reset();
        Activity proLanding = Robolectric.buildActivity(LandingActivity.class).setup().get();
        waitUntil(() -> shadowOf(proLanding).peekNextStartedActivity() != null);
        assertEquals(MessengerActivity.class.getName(), shadowOf(proLanding).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
