package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.ump.UmpConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ads.ump.ConsentManager;
import analytics.EventTracker;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSetup;

@RunWith(RobolectricTestRunner.class)
public class UmpConsentTest {

    @Test
    public void theConsentFlowEndsWithTheAnswerOfTheConsentService() throws Exception {
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), "{\"ads_UmpEnabled\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        Application app = ApplicationProvider.getApplicationContext();
        EventTracker.getInstance().init(app);
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        waitUntil(() -> config.initialized);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AtomicBoolean completed = new AtomicBoolean();
        AdDirector.handleUmp(activity, () -> completed.set(true));
        waitUntil(completed::get);

        assertEquals(UmpConsentStatus.NotRequired, ConsentManager.getConsentStatus2(activity));
        assertEquals("NotRequired", app.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE)
                .getString("last_consent_status", null));
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
