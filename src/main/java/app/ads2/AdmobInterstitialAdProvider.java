/*
 * Loads and shows one AdMob interstitial at a time. The ad is kept in interstitialAd, with its
 * load time in loadedTime and an in-flight load marker in loadingStartTime. requestLoad passes
 * through a chain of gates (config, ad unit id, already ready, already loading, foreground, load
 * checker, held activity) before it calls InterstitialAd.load; the load callback either stores the
 * ad or schedules another requestLoad through retryScheduler. showAd checks the load checker and
 * readiness, then wires paid and full-screen callbacks that pass events to the caller's listener
 * and to every AdsCore listener. After a dismissal or a failure to show, it clears the ad and
 * requests the next one.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.UUID;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;

public class AdmobInterstitialAdProvider implements AdManager.InterstitialAdProvider {
    public static final Logger2 LOG = new Logger2("AdmobInterstitialAdProvider");

    public final Context appContext;
    public final AdsCore adManager;
    public final AdManager adController;
    public InterstitialAd interstitialAd;
    public final AdRetryHelper retryScheduler;
    /**
     * Set from SystemClock.elapsedRealtime() when a load succeeds; isReady compares it to judge
     * whether the ad has expired.
     */
    public long loadedTime;
    /**
     * Holds elapsedRealtime at the start of a load and is reset to 0 when the load finishes or
     * fails; isLoading treats a nonzero value younger than 60 seconds as a load in flight.
     */
    public long loadingStartTime;

    public AdmobInterstitialAdProvider(Context context, AdsCore adManager) {
        // Stores the application context rather than the given one, so the provider does not hold
        // on to the caller's context.
        this.appContext = context.getApplicationContext();
        this.adManager = adManager;
        this.adController = com.velvotra.core.AdManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    /**
     * Whether the ad is ready and has not expired.
     */
    @Override
    public boolean isReady() {
        // Readiness needs both a non-null ad and AdUtils.isWithinHours(4, loadedTime), so an ad
        // that is present but has failed the age check is treated like no ad.
        return interstitialAd != null && AdUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public void showAd(final Activity activity, final String scene, final AdManager.InterstitialAdListener listener) {
        // The load checker is consulted before readiness, so a blocked scene reports failure even
        // when an ad is loaded; each failure path calls onAdFailedToShow and returns without
        // touching the stored ad.
        if (!adController.loadChecker.canShowAd(AdType.Interstitial, scene)) {
            LOG.debug("Skip showAd, should not show");

            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        if (!isReady()) {
            LOG.error("Interstitial Ad is not ready, fail to to show", null);

            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // Captures the current ad in a local so that the callbacks and show() act on this instance
        // even if the field is cleared or replaced by a later load.
        final InterstitialAd interstitialAd = this.interstitialAd;
        // A fresh random id per display ties together the paid, shown, clicked and closed events
        // that this one show produces.
        final String requestId = UUID.randomUUID().toString();

        // Paid events for this display are routed to AdEventHandler with the same scene and
        // requestId.
        interstitialAd.setOnPaidEventListener(new AdEventHandler(this, interstitialAd, scene, requestId, 1));

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("==> onAdDismissedFullScreenContent");

                if (listener != null) {
                    listener.onAdClosed();
                }

                // The field must be cleared before requestLoad, because requestLoad returns early
                // while isReady is true, and a spent ad would block the next load.
                AdmobInterstitialAdProvider.this.interstitialAd = null;

                if (!adManager.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adListener : adManager.listeners) {
                        adListener.onAdClosed(AdType.Interstitial, scene, requestId);
                    }
                }

                requestLoad();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                LOG.debug("==> onAdFailedToShowFullScreenContent, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                if (listener != null) {
                    listener.onAdFailedToShow();
                }

                // This clears the ad just as dismissal does, so the failed ad is not offered again
                // and the reload is not skipped; AdsCore listeners get no event for a show
                // failure.
                AdmobInterstitialAdProvider.this.interstitialAd = null;

                requestLoad();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("==> onAdShowedFullScreenContent");
                if (listener != null) {
                    listener.onAdShowed();
                }

                if (!adManager.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adListener : adManager.listeners) {
                        adListener.onAdShowed(AdType.Interstitial, scene, requestId);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                LOG.debug("==> onAdClicked");
                if (!adManager.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adListener : adManager.listeners) {
                        adListener.onAdClicked(AdType.Interstitial, scene, requestId);
                    }
                }
            }
        });

        interstitialAd.show(activity);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry state is reset; a load already in flight and an ad already loaded are
        // both left as they are.
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // Starts a load only when there is neither a valid ad nor a load younger than 60 seconds.
        if (!isReady() && !isLoading()) {
            loadAd();
        } else {
            LOG.debug("Is ready or loading, no need to load ad");
        }
    }

    /**
     * Each gate below returns silently without scheduling a retry, so a skipped load stays skipped
     * until something calls requestLoad or loadAd again.
     */
    public final void requestLoad() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);
        AdsConfig adConfig = adController.adsConfig;
        if (adConfig == null) {
            return;
        }

        String adUnitId = adConfig.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading()) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // Unless the config enables backgroundLoading, loads start only while
        // AdsAppStateController reports the app in the foreground.
        if (!adConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!this.adController.loadChecker.canLoadAd(AdType.Interstitial)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The load uses the Activity held by CurrentActivityHolder, not appContext; when none is
        // held, nothing loads and no retry is set up.
        Activity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the load call so that isLoading rejects duplicate requests until a
        // callback resets the marker or 60 seconds pass.
        loadingStartTime = SystemClock.elapsedRealtime();

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                LOG.debug("==> onAdLoaded");

                AdmobInterstitialAdProvider.this.interstitialAd = interstitialAd;

                // A success resets the retry state, so a later failure starts its retry sequence
                // from the beginning.
                retryScheduler.reset();
                loadedTime = SystemClock.elapsedRealtime();
                loadingStartTime = 0;

                adManager.dispatch(DispatchAdapter.CASE_0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", retried: " + retryScheduler.retryCount, null);
                // The callback's parameter is named loadAdError, so this unqualified name assigns
                // the provider's field and drops any earlier ad.
                interstitialAd = null;
                loadingStartTime = 0;

                // Retries call requestLoad rather than loadAd, so retryCount is not reset and
                // keeps growing across consecutive failures; every gate is checked again on each
                // retry.
                retryScheduler.scheduleRetry(() -> requestLoad());
            }
        });
    }

    public boolean isLoading() {
        // Example: with loadingStartTime 0 the result is false whatever the elapsed time; a start
        // 30000 ms ago gives true, and a start 61000 ms ago gives false, so a load whose callback
        // never arrives stops blocking new loads after a minute.
        long loadingElapsedTime = SystemClock.elapsedRealtime() - loadingStartTime;
        return loadingStartTime > 0 && loadingElapsedTime < 60000L;
    }

    @Override
    public void loadAd() {
        // Resets retryCount before loading, unlike the retry path, which calls requestLoad
        // directly.
        retryScheduler.reset();
        requestLoad();
    }
}
