/*
 * Checks the ad rows on two debug screens through the Application's live ad set-up. The
 * Application's next remote config refresh delivers a banner unit id and a rewarded unit id. The
 * test waits until AdManager holds them and the rewarded ad has loaded, then taps rows by child
 * index: row 16 should show the rewarded ad as a dialog, and row 12 should put an AdView in the
 * banner container. On DeveloperAdsTestActivity, the second row must load a banner with unit id
 * banner-unit.
 */
package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ads2.AdsTest.refreshAdsConfig;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import xyz.fenvaria.messenger.R;

/** The debug screens' rows show a rewarded ad and banners through the Application's ad set-up. */
@RunWith(RobolectricTestRunner.class)
public class AdsDebugActivityTest {

    /**
     * Removes the source file property after each test so that other tests are not fed these
     * values.
     */
    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void theAdsDebugScreenShowsARewardedAdAndABannerAndTheAdsTestScreenABanner() throws Exception {
        refreshAdsConfig("{\"ads_UnitIds\": {\"mediation\": \"admob\", \"banner\": \"banner-unit\","
                + " \"rewarded\": \"rewarded-unit\"}}");
        // The refresh runs asynchronously. Once the rewarded id shows up, the new config has
        // reached AdManager.
        waitUntil(() -> "rewarded-unit".equals(AdManager.getInstance().adsConfig.rewardedAdUnitId));

        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        // Tapping the rewarded row before the ad has loaded would leave nothing to show.
        waitUntil(() -> AdManager.getInstance().rewardedAdProvider.isReady());
        ViewGroup rows = debug.findViewById(R.id.tlv_diagnostic);
        // Rows are found by position, so reordering the diagnostic list means changing these
        // indices.
        rows.getChildAt(16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the show call, so the dialog should be up by now.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        rows.getChildAt(12).performClick();
        // The banner loads asynchronously. The container's first child becomes an AdView once it
        // does.
        waitUntil(() -> ((ViewGroup) debug.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof AdView);

        DeveloperAdsTestActivity adsTest = Robolectric.buildActivity(DeveloperAdsTestActivity.class).setup().get();
        ((ViewGroup) adsTest.findViewById(R.id.tlv_ads)).getChildAt(1).performClick();
        waitUntil(() -> ((ViewGroup) adsTest.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof AdView);
        // The unit id must be the one from the refreshed config.
        assertEquals("banner-unit", ((AdView) ((ViewGroup) adsTest.findViewById(R.id.banner_ad_container)).getChildAt(0)).getAdUnitId());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each pass moves the looper 100 ms ahead so that delayed ad
        // callbacks run.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
