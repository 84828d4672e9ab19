/*
 * Loads and shows one MAX interstitial ad at a time and reports its events to the listeners held
 * in AdsCore. loadAd resets the retry state and calls loadAdInternal, which passes a chain of
 * gates before creating a new MaxInterstitialAd with a load listener; a failed load schedules a
 * retry and a successful one stamps the load time. showAd swaps in a display listener, tags the
 * showing with a scene and a fresh impression id, and attaches a revenue callback. When the ad is
 * hidden or fails to display, it is dropped and a new load starts at once.
 */
package app.ads4;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.UUID;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;
import app.util.LogMessageBuilder;

public class MaxInterstitialProvider implements AdManager.InterstitialAdProvider {
    public static final Logger2 logger = new Logger2("MaxInterstitialAdProvider");
    /**
     * Registry whose listeners list gets every load, show, click and close event of this provider.
     */
    public final AdsCore appListeners;
    public final AdManager director = AdManager.getInstance();
    /**
     * Set as soon as a request starts, not when it succeeds, so a non-null value alone does not
     * mean an ad is loaded; cleared after a hide or a display failure.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * elapsedRealtime at the last successful load; isReady treats the ad as stale four hours after
     * it.
     */
    public long loadedTimeMillis;
    /**
     * elapsedRealtime when the current request started, or 0 when none is in flight; isLoading
     * reads it.
     */
    public long requestTimeMillis;
    public final AdRetryHelper retryCounter = new AdRetryHelper();

    // Leaves the load callbacks empty, for listeners that only handle display events
    public abstract static class DisplayListenerBase implements MaxAdListener {
        @Override
        public void onAdLoadFailed(String str, MaxError maxError) {
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }
    }

    public MaxInterstitialProvider(AdsCore appListeners) {
        this.appListeners = appListeners;
    }

    @Override
    public boolean isReady() {
        MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
        // Needs an ad object, the SDK's own ready flag and a load within four hours; an ad loaded
        // five hours ago is not ready, so the next load call requests a fresh one.
        return maxInterstitialAd != null && maxInterstitialAd.isReady() && AdUtils.isWithinHours(4, this.loadedTimeMillis);
    }

    @Override
    public void showAd(final Activity activity, final String str, final AdManager.InterstitialAdListener interstitialAdListener) {
        // Each guard below reports onAdFailedToShow to a non-null listener and returns without
        // showing; the scene policy is checked before readiness.
        if (!this.director.loadChecker.canShowAd(AdType.Interstitial, str)) {
            logger.info("Skip showAd, should not show");
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdFailedToShow();
            }
        } else if (!isReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdFailedToShow();
            }
        } else if (this.interstitialAd == null) {
            logger.error("mInterstitialAd is null, should not be here", null);
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdFailedToShow();
            }
        } else {
            // One new id per showing; the same value goes into the local extras, the revenue
            // callback and every listener event, so all events of one showing share it.
            final String uuid = UUID.randomUUID().toString();
            // Replaces the load listener on the same ad object; from here on only display
            // callbacks matter.
            this.interstitialAd.setListener(new DisplayListenerBase() {
                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    MaxInterstitialProvider.logger.error(LogMessageBuilder.newBuilder("==> onAdDisplayFailed, errorCode: ").append(maxError.getCode()).toString(), null);
                    AdManager.InterstitialAdListener listener = interstitialAdListener;
                    if (listener != null) {
                        listener.onAdFailedToShow();
                    }
                    // Dropping the failed ad makes isReady false so the reload below creates a new
                    // one; loadAdInternal keeps the retry count, unlike loadAd.
                    MaxInterstitialProvider.this.interstitialAd = null;
                    MaxInterstitialProvider.this.loadAdInternal();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    MaxInterstitialProvider.logger.info("==> onAdDisplayed");
                    AdManager.InterstitialAdListener listener = interstitialAdListener;
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                    AdsCore registry = MaxInterstitialProvider.this.appListeners;
                    if (!registry.listeners.isEmpty()) {
                        for (AdManager.AdEventListener eventListener : registry.listeners) {
                            eventListener.onAdShowed(AdType.Interstitial, str, uuid);
                        }
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    MaxInterstitialProvider.logger.info("==> onAdClicked");
                    AdsCore registry = MaxInterstitialProvider.this.appListeners;
                    if (!registry.listeners.isEmpty()) {
                        for (AdManager.AdEventListener eventListener : registry.listeners) {
                            eventListener.onAdClicked(AdType.Interstitial, str, uuid);
                        }
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    MaxInterstitialProvider.logger.info("==> onAdHidden");
                    AdManager.InterstitialAdListener listener = interstitialAdListener;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // The caller hears onAdClosed first, then a new load begins, then the registry
                    // listeners are told the ad closed.
                    MaxInterstitialProvider.this.interstitialAd = null;
                    MaxInterstitialProvider.this.loadAdInternal();
                    AdsCore registry = MaxInterstitialProvider.this.appListeners;
                    if (!registry.listeners.isEmpty()) {
                        for (AdManager.AdEventListener eventListener : registry.listeners) {
                            eventListener.onAdClosed(AdType.Interstitial, str, uuid);
                        }
                    }
                }
            });
            this.interstitialAd.setLocalExtraParameter("scene", str);
            this.interstitialAd.setLocalExtraParameter("impression_id", uuid);
            // The callback reads its four fields as provider, activity, scene and impression id,
            // in this order.
            this.interstitialAd.setRevenueListener(new RevenueSkuCallback(this, activity, str, uuid));
            this.interstitialAd.showAd();
        }
    }

    @Override
    public void pauseLoadAd() {
        logger.info("==> pauseLoadAd");
        // Only the retry state is reset; the current ad and its request time are left as they are.
        this.retryCounter.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.info("==> resumeLoadAd");
        // Avoids a second request while an ad is ready or a request started less than 60 seconds
        // ago.
        if (isReady() || isLoading()) {
            logger.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    /**
     * Each gate below logs and returns without scheduling a retry; a null adsConfig returns
     * without even a log.
     */
    public final void loadAdInternal() {
        Logger2 logger2 = logger;
        StringBuilder m = LogMessageBuilder.newBuilder("==> doLoadAd, retriedTimes: ");
        m.append((long) this.retryCounter.retryCount);
        logger2.info(m.toString());
        AdsConfig adsConfig = this.director.adsConfig;
        if (adsConfig != null) {
            String str = adsConfig.interstitialAdUnitId;
            if (TextUtils.isEmpty(str)) {
                logger2.info("InterstitialAdUnitId is empty, do not load");
                return;
            }
            logger2.info("UnitId: " + str);
            if (isReady()) {
                logger2.info("Skip loading, already loaded");
            } else if (!isLoading()) {
                // With backgroundLoading set, loading goes on while the app is in the background.
                if (!adsConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
                    logger2.info("Skip loading, not foreground");
                } else if (!AdManager.getInstance().loadChecker.canLoadAd(AdType.Interstitial)) {
                    logger2.info("Skip loading, should not load");
                } else {
                    // The ad needs an Activity, taken from the holder of the current one; without
                    // it the load is dropped.
                    Activity activity = CurrentActivityHolder.getInstance().activity;
                    if (activity == null) {
                        logger2.info("HeldActivity is empty, do not load");
                        return;
                    }
                    // Stamped before the request so isLoading is true from now until a callback
                    // clears it or 60 seconds pass.
                    this.requestTimeMillis = SystemClock.elapsedRealtime();
                    MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(str, activity);
                    // Each request builds a new ad object and replaces any earlier one.
                    this.interstitialAd = maxInterstitialAd;
                    maxInterstitialAd.setListener(new LoadListenerBase() {
                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                            MaxInterstitialProvider.logger.error(LogMessageBuilder.newBuilder("==> onAdLoadFailed, errorCode: ").append(maxError.getCode()).append(", message: ").append(maxError.getMessage()).append(", retried: ").append((long) MaxInterstitialProvider.this.retryCounter.retryCount).toString(), null);
                            // Clearing the request time ends isLoading at once; the retry helper
                            // is handed a DelegateCallback with kind 0, whose onRetry calls
                            // loadAdInternal and so keeps the count.
                            MaxInterstitialProvider.this.requestTimeMillis = 0;
                            MaxInterstitialProvider.this.retryCounter.scheduleRetry(new DelegateCallback(MaxInterstitialProvider.this, 0));
                        }

                        @Override
                        public void onAdLoaded(MaxAd maxAd) {
                            MaxInterstitialProvider.logger.info(LogMessageBuilder.newBuilder("==> onAdLoaded, revenue: ").append(maxAd.getRevenue()).toString());
                            // A success resets the retries, stamps the load time for the four-hour
                            // check and ends isLoading.
                            MaxInterstitialProvider.this.retryCounter.reset();
                            MaxInterstitialProvider.this.loadedTimeMillis = SystemClock.elapsedRealtime();
                            MaxInterstitialProvider.this.requestTimeMillis = 0;
                            AdsCore registry = MaxInterstitialProvider.this.appListeners;
                            if (!registry.listeners.isEmpty()) {
                                for (AdManager.AdEventListener eventListener : registry.listeners) {
                                    eventListener.onAdLoaded(AdType.Interstitial);
                                }
                            }
                        }
                    });
                    this.interstitialAd.loadAd();
                }
            }
        }
    }

    // A request counts as in flight for up to 60 seconds after it was started
    public boolean isLoading() {
        // E.g. a request stamped at 1000 ms counts as loading until 60999 ms; at 61000 ms the
        // difference is 60000, not below the limit, so a new load may start even if no callback
        // came.
        return this.requestTimeMillis > 0 && SystemClock.elapsedRealtime() - this.requestTimeMillis < 60000;
    }

    @Override
    public void loadAd() {
        // The public entry starts from a clean retry count; the retry path calls loadAdInternal
        // directly instead.
        this.retryCounter.reset();
        loadAdInternal();
    }

    // Leaves the display callbacks empty, for listeners that only handle load events
    public abstract static class LoadListenerBase implements MaxAdListener {
        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }
    }
}
