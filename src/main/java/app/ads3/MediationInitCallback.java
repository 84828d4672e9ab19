/*
 * Serves two callback roles with one target and start time. As the mediation init callback, it
 * treats the target as the AdManager: it logs the time init took, marks mediation initialized,
 * loads ads and replays the native and banner requests queued earlier. As the other interface's
 * a(), it passes the target, the start time and the data to a static helper.
 */
package app.ads3;

import android.os.SystemClock;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;

import com.velvotra.core.AdManager;
import com.velvotra.core.PendingAds;

public final class MediationInitCallback
        implements com.velvotra.core.AdMediation.InitCallback, hc_2.a_2 {

    /**
     * Read against SystemClock.elapsedRealtime() in onInitComplete, so it must come from the same
     * clock for the logged duration to be right.
     */
    public final long startTimeMs;
    public final Object target;

    public MediationInitCallback(Object target, long startTimeMs) {
        this.target = target;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void a(Object data) {
        r0_2.s((s0_2.a_2) target, startTimeMs, (s0_2) data);
    }

    @Override
    public void onInitComplete() {
        // For example, a start of 5000 with a current time of 5320 logs 320 ms.
        long usedMs = SystemClock.elapsedRealtime() - startTimeMs;
        AdManager adManager = ((AdManager) target);
        AdManager.logger.info("AdMediation initialized, used " + usedMs + "ms");
        adManager.mediationInitialized = true;
        adManager.loadAds();

        // Load the ads that were requested before the mediation finished initializing
        PendingAds pendingAds = adManager.pendingAds;
        PendingAds.LOG.debug("==> resumePendingAds, pendingNative: " + pendingAds.pendingNativeAds.size()
                + ", pendingBanner: " + pendingAds.pendingBannerAds.size());
        // Each replayed request stores the new ad handle on its queued entry.
        for (PendingAds.PendingNativeAd nativeAd : pendingAds.pendingNativeAds) {
            nativeAd.adHandle = AdManager.getInstance().loadNativeAd(nativeAd.callback);
        }
        // Each list is cleared only after its loop ends; removing entries while iterating would
        // throw ConcurrentModificationException.
        pendingAds.pendingNativeAds.clear();
        for (PendingAds.PendingBannerAd bannerAd : pendingAds.pendingBannerAds) {
            bannerAd.adHandle = AdManager.getInstance().showBannerAd(bannerAd.activity, bannerAd.container,
                    bannerAd.scene, bannerAd.callback);
        }
        pendingAds.pendingBannerAds.clear();
    }
}
