/*
 * Keeps at most one AdMob rewarded interstitial preloaded. loadAd resets the retry helper and
 * calls doLoadAd, which gives up quietly unless a config and ad unit id exist, no fresh ad is
 * held, no load is in flight, the app is in the foreground or background loading is allowed, the
 * shared load checker agrees, and a current activity is held. A failed load clears the state and
 * schedules a retry through AdRetryHelper. A successful load stores the ad, resets retries and
 * notifies every AdsCore listener. rewardedAd, lastLoadedTimeMillis and loadStartTimeMillis are
 * the shared state behind isReady and isLoading.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdmobRewardedInterstitialProvider implements AdManager.AdProvider {
    public static final Logger2 log = new Logger2("AdmobRewardedInterstitialAdProvider");

    public final Context appContext;
    public final AdsCore adsCore;
    public final AdManager adsManager;
    public final AdRetryHelper retryScheduler;
    public RewardedInterstitialAd rewardedAd;
    /**
     * Both timestamps come from SystemClock.elapsedRealtime, so wall-clock changes do not affect
     * them; loadStartTimeMillis is 0 whenever no load is in flight.
     */
    public long lastLoadedTimeMillis;
    public long loadStartTimeMillis;

    public AdmobRewardedInterstitialProvider(Context appContext, AdsCore adsCore) {
        this.appContext = appContext.getApplicationContext();
        this.adsCore = adsCore;
        this.adsManager = AdManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        // An ad held past the window that AdUtils.isWithinHours checks with 4 counts as not ready,
        // so resumeLoadAd and doLoadAd will load a replacement.
        return this.rewardedAd != null
                && AdUtils.isWithinHours(4, this.lastLoadedTimeMillis);
    }

    @Override
    public void pauseLoadAd() {
        log.debug("==> pauseLoadAd");
        // Pausing only resets the retry helper; a load already in flight still completes and can
        // still schedule a retry from its failure callback.
        this.retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        log.debug("==> resumeLoadAd");
        if (!isReady() && !isLoading()) {
            loadAd();
        } else {
            log.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void loadAd() {
        // A caller-driven load restarts retry counting, while retries call doLoadAd directly and
        // skip this reset.
        this.retryScheduler.reset();
        doLoadAd(false);
    }

    public final void doLoadAd(final boolean expectedLoadRetry) {
        log.debug("==> doLoadAd, retriedTimes: " + this.retryScheduler.retryCount);

        final AdsConfig config = this.adsManager.adsConfig;
        if (config == null) {
            return;
        }

        final String adUnitId = config.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            log.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        // Retries pass true so that isReady cannot stop them; a normal call is skipped while a
        // fresh ad is already held.
        if (!expectedLoadRetry && isReady()) {
            log.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading()) {
            log.debug("Skip loading, already loading");
            return;
        }

        // Loading outside the foreground happens only when the config's backgroundLoading flag is
        // set.
        if (!config.backgroundLoading && !AdsAppStateController.isForeground()) {
            log.debug("Skip loading, not foreground");
            return;
        }

        if (!this.adsManager.loadChecker.canLoadAd(AdType.RewardedInterstitial)) {
            log.debug("Skip loading, should not load");
            return;
        }

        Activity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            log.debug("HeldActivity is empty, do not load");
            return;
        }

        // Setting the start time before calling load marks the request as in flight, so callers
        // arriving meanwhile see isLoading and back off.
        this.loadStartTimeMillis = SystemClock.elapsedRealtime();

        RewardedInterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadError) {
                        log.error("==> onAdFailedToLoad, errorCode: " + loadError.getCode()
                                + ", msg: " + loadError.getMessage(), null);

                        rewardedAd = null;
                        loadStartTimeMillis = 0;

                        // The retry calls doLoadAd with true and without the reset that loadAd
                        // performs.
                        retryScheduler.scheduleRetry(() -> doLoadAd(true));
                    }

                    @Override
                    public void onAdLoaded(@NonNull final RewardedInterstitialAd ad) {
                        log.debug("==> onAdLoaded");

                        rewardedAd = ad;
                        retryScheduler.reset();
                        // This load time starts the freshness window that isReady checks.
                        lastLoadedTimeMillis = SystemClock.elapsedRealtime();
                        loadStartTimeMillis = 0;

                        if (!adsCore.listeners.isEmpty()) {
                            for (AdManager.AdEventListener listener : adsCore.listeners) {
                                listener.onAdLoaded(AdType.RewardedInterstitial);
                            }
                        }
                    }
                });
    }

    // A load counts as in progress for up to one minute after it was started.
    public boolean isLoading() {
        // Example: a load started at 10,000 ms still counts as loading at 69,999 ms but not at
        // 70,000 ms, so a load whose callback never arrives stops blocking new loads after a
        // minute.
        return this.loadStartTimeMillis > 0
                && SystemClock.elapsedRealtime() - this.loadStartTimeMillis < 60000L;
    }
}
