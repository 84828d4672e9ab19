package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.ump.UmpConsentStatus;
import com.velvotra.director.AdDirector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ads.ump.ConsentManager;
import analytics.EventTracker;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RefreshTask;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSetup;
import xyz.fenvaria.messenger.MessengerApplication;
import xyz.fenvaria.messenger.application.AdsAppDelegate;

/**
 * Ads through the set-up the app makes once remote config is ready: the AdMob stand-in loads a
 * blank interstitial and the gates decide; the UMP stand-in answers the consent flow.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void anInterstitialSceneIsRefusedForADisabledSceneAndWithinTheIntervalAfterAShow() throws Exception {
        FragmentActivity activity = readyInterstitial("{\"ads_DisabledScenes\": [\"I_Disabled\"], \"ads_InterstitialInterval\": 60000}");

        assertTrue(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterBlack"));
        assertFalse(AdsInterstitialHelper.canShowInterstitial(activity, "I_Disabled"));

        List<Boolean> closes = new ArrayList<>();
        AdsInterstitialHelper.showAdsNow(activity, "I_EnterBlack", closes::add, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, closes.size());
        assertFalse(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterPrivate"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterPrivate"));
    }

    @Test
    public void theConsentFlowEndsWithTheAnswerOfTheConsentService() throws Exception {
        Application app = startRemoteConfig("{\"ads_UmpEnabled\": true}", "UmpEnabled");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean completed = new AtomicBoolean();
        AdDirector.handleUmp(activity, () -> completed.set(true));
        waitUntil(completed::get);

        assertEquals(UmpConsentStatus.NotRequired, ConsentManager.getConsentStatus2(activity));
        assertEquals("NotRequired", app.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE)
                .getString("last_consent_status", null));
    }

    /** Sets remote config up from the values, and waits until the ads key among them reads back. */
    public static Application startRemoteConfig(String values, String adsKey) throws Exception {
        useSource(values);
        Application app = ApplicationProvider.getApplicationContext();
        EventTracker.getInstance().init(app);
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        // The application has set remote config up from its defaults already; the values come as a refresh then.
        waitUntil(() -> config.initialized && config.getString(config.buildKey("ads", adsKey), null) != null);
        return app;
    }

    /** Sets the ads up from these remote config values as the Application's delegate does, and waits for an interstitial. */
    public static FragmentActivity readyInterstitial(String values) throws Exception {
        Application app = startRemoteConfig(values, "InterstitialInterval");
        AdsAppDelegate ads = new AdsAppDelegate();
        ads.onCreate(app);
        ads.onRemoteConfigReady(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        waitUntil(AdsInterstitialHelper::isAdReady);
        return activity;
    }

    /** Names a remote config source file that holds the values. */
    public static void useSource(String values) throws IOException {
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), values.getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
    }

    /** Once the Application's ad set-up is done, its scheduled remote config refresh brings the values. */
    public static MessengerApplication refreshAdsConfig(String values) throws Exception {
        useSource(values);
        MessengerApplication app = ApplicationProvider.getApplicationContext();
        waitUntil(() -> AdDirector.isInitialized);
        RefreshTask refresh = app.getRemoteConfigRefresh();
        refresh.cancel();
        refresh.run();
        return app;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
