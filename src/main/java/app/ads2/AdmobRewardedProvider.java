/*
 * Loads, caches and shows a single AdMob rewarded ad for the ads core. doLoadAd is the only load
 * path: loadAd and resumeLoadAd enter it, failed loads come back to it through AdRetryHelper, and
 * showAd's dismissal and show-failure callbacks re-enter it to refill the slot. The paths share
 * three pieces of state: the cached rewardedAd, its load time, and loadStartTime, which marks a
 * request in flight. Load, show, click, close and paid outcomes are forwarded to the core's
 * AdEventListener list, tagged per show with a random request id.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdUtils;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobRewardedProvider implements AdManager.RewardedAdProvider {
    public static final Logger2 LOG = new Logger2("AdmobRewardedAdProvider");

    public final Context appContext;
    public final AdManager adsManager;
    public final AdsCore adsCore;
    public final AdRetryHelper retryScheduler;

    /**
     * Null when nothing is cached; it is cleared after each dismissal or show failure, so a loaded
     * ad is shown at most once.
     */
    public RewardedAd rewardedAd;
    /**
     * Elapsed-realtime stamp of the last successful load; isReady passes it to
     * AdUtils.isWithinHours to expire stale ads.
     */
    public long loadedTime;
    /**
     * Elapsed-realtime stamp of the request in flight, or 0 when none; both load callbacks reset
     * it to 0.
     */
    public long loadStartTime;

    public AdmobRewardedProvider(Context context, AdsCore adsCore) {
        this.appContext = context.getApplicationContext();
        this.adsCore = adsCore;
        this.adsManager = AdManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        return this.rewardedAd != null && AdUtils.isWithinHours(4, this.loadedTime);
    }

    @Override
    public void showAd(Activity activity, String placement, AdManager.AdLoadListener adLoadListener) {
        // Check should show or not
        if (!this.adsManager.loadChecker.canShowAd(AdType.Rewarded, placement)) {
            // Neither skip path calls adLoadListener, so the caller gets no callback when the ad
            // is not shown.
            LOG.debug("Skip showAd, should not show");
            return;
        }

        if (!this.isReady()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            return;
        }

        final RewardedAd rewardedAd = this.rewardedAd;
        // A new id for each show ties the paid, shown, clicked and closed events of one impression
        // together.
        final String requestId = UUID.randomUUID().toString();
        rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this, rewardedAd, placement, requestId));

        // This flag is handed to the reward listener given to show() and is read on dismissal to
        // decide which reward events fire.
        final AtomicBoolean rewarded = new AtomicBoolean(false);
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                LOG.debug("==> onAdDismissedFullScreenContent");

                // onAdEvent fires only when the flag is set, while adLoadListener.onAdClosed
                // receives the flag either way.
                if (rewarded.get()) {
                    for (AdManager.AdEventListener adsListener : adsCore.listeners) {
                        adsListener.onAdEvent(AdType.Rewarded, placement);
                    }
                }
                adLoadListener.onAdClosed(rewarded.get());

                // The cache must be cleared before the reload; otherwise doLoadAd(false) would see
                // isReady as true and skip loading.
                AdmobRewardedProvider.this.rewardedAd = null;

                // Reload for next time
                doLoadAd(false);

                // Callback
                for (AdManager.AdEventListener adsListener : adsCore.listeners) {
                    adsListener.onAdClosed(AdType.Rewarded, placement, requestId);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                LOG.debug("==> onAdFailedToShowFullScreenContent");
                adLoadListener.onAdFailedToShow();

                AdmobRewardedProvider.this.rewardedAd = null;

                // Passing true skips only the already-loaded guard. Unlike loadAd, this path does
                // not reset the retry helper first.
                doLoadAd(true);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                LOG.debug("==> onAdShowedFullScreenContent");

                for (AdManager.AdEventListener adsListener : adsCore.listeners) {
                    adsListener.onAdShowed(AdType.Rewarded, placement, requestId);
                }
            }

            @Override
            public void onAdClicked() {
                LOG.debug("==> onAdClicked");
                for (AdManager.AdEventListener adsListener : adsCore.listeners) {
                    adsListener.onAdClicked(AdType.Rewarded, placement, requestId);
                }
            }
        });
        rewardedAd.show(activity, new notification.compat.CallbackAdapter(rewarded, 2));
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry helper is reset here; an in-flight request or a cached ad is left
        // untouched.
        this.retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (this.isReady() || this.isLoading()) {
            LOG.debug("Is ready or loading, no need to load ad");
        } else {
            this.loadAd();
        }
    }

    // A load counts as in progress for at most one minute
    public boolean isLoading() {
        // For example, with loadStartTime at 0 nothing is loading, and a request started 61
        // seconds ago no longer blocks a new one even if its callback never arrived.
        return this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000;
    }

    @Override
    public void loadAd() {
        // The retry helper is reset before the load, whereas scheduled retries call doLoadAd
        // directly and skip this reset.
        this.retryScheduler.reset();

        this.doLoadAd(false);
    }

    /**
     * The guards run in order: config present, non-empty ad unit id, not already ready (unless
     * ignoreIsLoaded), not loading, foreground unless backgroundLoading, loadChecker approval, and
     * a held activity. A failed guard returns quietly and schedules no retry.
     */
    public final void doLoadAd(boolean ignoreIsLoaded) {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryScheduler.retryCount);

        // No config, not able to load
        final AdsConfig config = this.adsManager.adsConfig;
        if (config == null) {
            return;
        }

        final String rewardedAdUnitId = config.rewardedAdUnitId;
        if (TextUtils.isEmpty(rewardedAdUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!ignoreIsLoaded && this.isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (this.isLoading()) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!config.backgroundLoading && !AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!this.adsManager.loadChecker.canLoadAd(AdType.Rewarded)) {
            LOG.debug("Skip loading, should not load");
            return;
        }


        final Activity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // The timestamp is set just before the request, so an overlapping doLoadAd call stops at
        // the isLoading guard.
        this.loadStartTime = SystemClock.elapsedRealtime();

        final AdRequest adRequest = new AdRequest.Builder().build();
        // The request uses the activity from CurrentActivityHolder rather than appContext.
        RewardedAd.load(activity, rewardedAdUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                LOG.debug("==> onAdLoaded");
                AdmobRewardedProvider.this.rewardedAd = rewardedAd;
                // Clearing retry state and loadStartTime here lets the next reload after a show
                // start immediately.
                AdmobRewardedProvider.this.retryScheduler.reset();
                AdmobRewardedProvider.this.loadedTime = SystemClock.elapsedRealtime();
                AdmobRewardedProvider.this.loadStartTime = 0;

                for (AdManager.AdEventListener adsListener : adsCore.listeners) {
                    adsListener.onAdLoaded(AdType.Rewarded);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
                AdmobRewardedProvider.this.rewardedAd = null;
                // Clearing loadStartTime lets the scheduled retry pass the isLoading guard. The
                // retry callback is a CallbackAdapter targeting this provider, whose onRetry calls
                // doLoadAd(false).
                AdmobRewardedProvider.this.loadStartTime = 0;

                // Try to retry sometime later
                AdmobRewardedProvider.this.retryScheduler.scheduleRetry(new CallbackAdapter(AdmobRewardedProvider.this, 0));
            }
        });
    }
}
