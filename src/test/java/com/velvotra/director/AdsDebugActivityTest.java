package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.velvotra.core.AdManager;
import com.welvelix.ui.activity.developer.DeveloperAdsTestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.remoteconfig.RefreshTask;
import xyz.fenvaria.messenger.MessengerApplication;
import xyz.fenvaria.messenger.R;

/** The debug screens' rows show a rewarded ad and banners through the Application's ad set-up. */
@RunWith(RobolectricTestRunner.class)
public class AdsDebugActivityTest {

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void theAdsDebugScreenShowsARewardedAdAndABannerAndTheAdsTestScreenABanner() throws Exception {
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), ("{\"ads_UnitIds\": {\"mediation\": \"admob\", \"banner\": \"banner-unit\","
                + " \"rewarded\": \"rewarded-unit\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        MessengerApplication app = ApplicationProvider.getApplicationContext();
        waitUntil(() -> AdDirector.isInitialized);
        RefreshTask refresh = app.getRemoteConfigRefresh();
        refresh.cancel();
        refresh.run();
        waitUntil(() -> "rewarded-unit".equals(AdManager.getInstance().adsConfig.rewardedAdUnitId));

        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        waitUntil(() -> AdManager.getInstance().rewardedAdProvider.isReady());
        ViewGroup rows = debug.findViewById(R.id.tlv_diagnostic);
        rows.getChildAt(16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        rows.getChildAt(12).performClick();
        waitUntil(() -> ((ViewGroup) debug.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof AdView);

        DeveloperAdsTestActivity adsTest = Robolectric.buildActivity(DeveloperAdsTestActivity.class).setup().get();
        ((ViewGroup) adsTest.findViewById(R.id.tlv_ads)).getChildAt(1).performClick();
        waitUntil(() -> ((ViewGroup) adsTest.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof AdView);
        assertEquals("banner-unit", ((AdView) ((ViewGroup) adsTest.findViewById(R.id.banner_ad_container)).getChildAt(0)).getAdUnitId());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
