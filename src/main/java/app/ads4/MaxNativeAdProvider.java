/*
 * Loads and caches one AppLovin MAX native ad and hands it to a MaxNativePresenter. loadedAd and
 * nativeAdLoader hold the cached ad, loadedTime dates it, and a non-zero loadingStartTime marks a
 * load in flight. doLoadAd passes a chain of gate checks, then replaces the loader and starts a
 * load. On success the ad is bound at once if the registry's current presenter can take it; on
 * failure AdRetryHelper schedules another doLoadAd.
 */
package app.ads4;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdPresenterRegistry;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;

public class MaxNativeAdProvider implements AdManager.NativeAdProvider {
    public static final Logger2 LOG = new Logger2("MaxNativeAdProvider");
    public final AdManager adsManager;
    public final AdRetryHelper retryHelper;
    public final AdsCore config;
    /**
     * Holds SystemClock.elapsedRealtime() at load start and is reset to 0 when the load ends.
     * isLoading reads it.
     */
    public long loadingStartTime;
    public MaxAd loadedAd;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Holds elapsedRealtime() when the ad loaded. isReady checks it with AdUtils.isWithinHours(4,
     * ...).
     */
    public long loadedTime;

    public MaxNativeAdProvider(AdsCore initParams) {
        config = initParams;
        adsManager = AdManager.getInstance();
        this.retryHelper = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        return loadedAd != null && AdUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public void showAd(AdManager.BannerAd presenter) {
        if (loadedAd == null || nativeAdLoader == null) {
            return;
        }

        // Any other presenter type is ignored and the ad stays cached. After binding, the fields
        // are cleared before doLoadAd, so the presenter's loader is not destroyed by the next load
        // and isReady no longer reports the handed-over ad.
        if (presenter instanceof MaxNativePresenter) {
            ((MaxNativePresenter) presenter).bindAd(loadedAd, nativeAdLoader, null);
            loadedAd = null;
            nativeAdLoader = null;
            doLoadAd();
        }
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state; a load already in flight is not cancelled.
        retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        if (isReady() || isLoading()) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        loadAd();
    }

    public final void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);
        AdsConfig adsConfig = adsManager.adsConfig;
        if (adsConfig == null) {
            return;
        }

        String nativeAdUnitId = adsConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(nativeAdUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        // The gates run in order: config, unit id, cached ad, in-flight load, foreground (unless
        // background loading is allowed), load checker, then a held activity. The first gate that
        // fails ends the call with no retry.
        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading()) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!adsConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!adsManager.loadChecker.canLoadAd(AdType.Native)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        final Activity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the loader is created, so a nested call sees isLoading() as true.
        loadingStartTime = SystemClock.elapsedRealtime();
        // An old loader survives only when its ad expired or its load ran past the 60-second
        // window. It is destroyed, together with any ad it holds, before being replaced.
        if (nativeAdLoader != null) {
            if (loadedAd != null) {
                nativeAdLoader.destroy(loadedAd);
            }
            nativeAdLoader.destroy();
        }
        loadedAd = null;
        nativeAdLoader = new MaxNativeAdLoader(nativeAdUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                LOG.debug("==> onNativeAdLoaded, revenue: " + ad.getRevenue());
                loadedAd = ad;
                retryHelper.reset();
                loadedTime = SystemClock.elapsedRealtime();
                // Cleared so isLoading() turns false once the ad is stored.
                loadingStartTime = 0;

                if (!config.listeners.isEmpty()) {
                    for (AdManager.AdEventListener listener : config.listeners) {
                        listener.onAdLoaded(AdType.Native);
                    }
                }
                AdManager.NativeAdPresenter<?, ?, ?> preloadedAd = AdPresenterRegistry.getInstance().getCurrentPresenter();
                // Binds immediately, with the same clear-then-reload steps as showAd, so the fresh
                // ad goes straight to the showing presenter and loading restarts.
                if (preloadedAd instanceof MaxNativePresenter) {
                    ((MaxNativePresenter) preloadedAd).bindAd(ad, nativeAdLoader, null);
                    loadedAd = null;
                    nativeAdLoader = null;
                    doLoadAd();
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                LOG.debug("==> onNativeAdLoadFailed, code: " + error.getCode() + ", msg: " + error.getMessage());
                // The failed loader is kept and is destroyed by the next doLoadAd.
                loadedAd = null;
                loadingStartTime = 0;
                retryHelper.scheduleRetry(() -> doLoadAd());
            }
        });
        nativeAdLoader.loadAd();
    }

    public boolean isLoading() {
        // A load counts as in flight for 60,000 ms. For example, one started at 5,000 is still
        // loading at 64,999 but not at 65,000, after which doLoadAd may start a new one.
        return loadingStartTime > 0 && (SystemClock.elapsedRealtime() - loadingStartTime) < 60 * 1000L;
    }

    @Override
    public void loadAd() {
        // An explicit load resets the retry count, while retries call doLoadAd directly so the
        // count keeps growing.
        retryHelper.reset();
        doLoadAd();
    }
}
