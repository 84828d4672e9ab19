/*
 * Loads, caches and shows a single AdMob app open ad for the ad manager. Before requesting the
 * first configured unit id, doLoadAd checks for missing config, an empty unit id, an ad already
 * held, a load in flight, the background state and the manager's load checker. A failed load
 * schedules a retry through AdRetryHelper, which calls doLoadAd again. A held ad counts as ready
 * only while it is under four hours old and the screen orientation matches the one it was loaded
 * for. showAd attaches content and paid-event callbacks, and both dismissal and a failure to show
 * clear the ad and start the next load.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.log.Logger2;
import app.util.LogMessageBuilder;

public class AppOpenAdProvider implements AdManager.AppOpenAdHandler {
    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");
    /**
     * The number of hours a loaded ad stays usable; isReady passes it to AdUtils.isWithinHours
     * together with loadedTime.
     */
    private static final int MAX_HOUR_OF_COLD_AD_USAGE = 4;
    /**
     * Set on a successful load. Cleared when the ad shows, is dismissed or fails to show, and when
     * the orientation has changed by the time of the next load.
     */
    public AppOpenAd appOpenAd;
    public final AdManager velvotraManager;
    public final Context context;
    public final AdsCore callbackHolder;
    /**
     * The elapsedRealtime of the request in flight, or 0 when none is in flight.
     * isLoadingInProgress treats a value under 60 s old as still loading.
     */
    public long lastLoadRequestTime;
    public final AdRetryHelper retryTimer;
    /**
     * The elapsedRealtime when the current ad finished loading; it only means something while
     * appOpenAd is non-null.
     */
    public long loadedTime = 0;
    /**
     * The Configuration orientation the current ad was requested for. It starts at 0,
     * Configuration's undefined value, so the first load always records a new orientation.
     */
    public int orientation = 0;

    public AppOpenAdProvider(Context context, AdsCore listenerRegistry) {
        // Keeps the application context instead of the caller's, so the provider does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
        this.callbackHolder = listenerRegistry;
        this.velvotraManager = AdManager.getInstance();
        this.retryTimer = new AdRetryHelper();
    }

    public final void doLoadAd() {
        Logger2 logger2 = LOG;
        logger2.info(LogMessageBuilder.newBuilder("==> doLoadAd, retriedTimes: ").append((long) this.retryTimer.retryCount).toString());
        AdsConfig adsConfig = this.velvotraManager.adsConfig;
        // Without config it returns without logging anything.
        if (adsConfig == null) {
            return;
        }
        String str = adsConfig.appOpenAdUnitId;
        if (TextUtils.isEmpty(str)) {
            logger2.info("AppOpenAdUnitId is empty, do not load");
        } else if (isReady()) {
            logger2.info("Skip loading, already loaded");
        } else if (isLoadingInProgress()) {
            logger2.info("Skip loading, already loading");
        } else if (!adsConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
            logger2.info("Skip loading, not foreground");
        } else if (!this.velvotraManager.loadChecker.canLoadAd(AdType.AppOpen)) {
            logger2.info("Skip loading, should not load");
        } else {
            String[] strArr = null;
            // The unit id may be a single id or a JSON array of ids
            if (!str.contains("[")) {
                strArr = new String[]{str};
            } else {
                try {
                    JSONArray jSONArray = new JSONArray(str);
                    int length = jSONArray.length();
                    strArr = new String[length];
                    for (int i = 0; i < length; i++) {
                        strArr[i] = jSONArray.getString(i);
                    }
                } catch (JSONException e) {
                    LOG.error(null, e);
                    strArr = null;
                }
            }
            // An empty array "[]" also ends here.
            if (strArr == null || strArr.length == 0) {
                LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + str);
                return;
            }
            // Marked before the asynchronous call, so isLoadingInProgress blocks duplicate loads
            // until a callback clears the mark or 60 s pass.
            this.lastLoadRequestTime = SystemClock.elapsedRealtime();
            int i2 = this.context.getResources().getConfiguration().orientation;
            // A rotation since the last load discards the cached ad, which isReady would reject
            // anyway.
            if (i2 != this.orientation) {
                this.appOpenAd = null;
            }
            this.orientation = i2;
            // Configuration portrait (1) is passed as orientation 1, and every other orientation
            // as 2.
            AppOpenAd.load(this.context, strArr[0], new AdRequest.Builder().build(), i2 == 1 ? 1 : 2, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    LOG.info("==> onAdLoaded");
                    AppOpenAdProvider.this.appOpenAd = loadedAd;
                    // A successful load resets the retry count, clears the in-flight mark and
                    // stamps loadedTime for the four-hour check.
                    AppOpenAdProvider.this.retryTimer.reset();
                    AppOpenAdProvider.this.lastLoadRequestTime = 0L;
                    AppOpenAdProvider.this.loadedTime = SystemClock.elapsedRealtime();
                    AdsCore registry = AppOpenAdProvider.this.callbackHolder;
                    if (!registry.listeners.isEmpty()) {
                        for (AdManager.AdEventListener listener : registry.listeners) {
                            listener.onAdLoaded(AdType.AppOpen);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    LOG.error(LogMessageBuilder.newBuilder("==> onAdLoadFailed, errCode: ").append(loadAdError.getCode()).append(", msg: ").append(loadAdError.getMessage()).append(", retried: ").append((long) AppOpenAdProvider.this.retryTimer.retryCount).toString(), null);
                    // Clearing the in-flight mark first lets the retried doLoadAd pass the loading
                    // check.
                    AppOpenAdProvider.this.lastLoadRequestTime = 0L;
                    AppOpenAdProvider.this.retryTimer.scheduleRetry(() -> AppOpenAdProvider.this.doLoadAd());
                }
            });
        }
    }

    public boolean isLoadingInProgress() {
        // For example, a request made 30 s ago is still in progress, while one made 61 s ago
        // counts as stalled and allows a new load; a value of 0 means no load is in flight.
        return this.lastLoadRequestTime > 0 && SystemClock.elapsedRealtime() - this.lastLoadRequestTime < 60000;
    }

    @Override
    public boolean isReady() {
        // Orientation is compared against the live configuration, so rotating the device makes a
        // held ad not ready until it is reloaded.
        return this.appOpenAd != null && AdUtils.isWithinHours(MAX_HOUR_OF_COLD_AD_USAGE, this.loadedTime) && this.orientation == this.context.getResources().getConfiguration().orientation;
    }

    @Override
    public void loadAd() {
        // Resets the retry count so that an explicit load starts fresh instead of carrying over
        // earlier failures.
        this.retryTimer.reset();
        doLoadAd();
    }

    @Override
    public void pauseLoadAd() {
        LOG.info("==> pauseLoadAd");
        // Only resets the retry helper; an in-flight request is left alone here.
        this.retryTimer.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.info("==> resumeLoadAd");
        // Starting a load while one is already in flight would bypass nothing, because doLoadAd
        // also skips it; the check here avoids resetting the retry count for no reason.
        if (isReady() || isLoadingInProgress()) {
            LOG.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void showAd(Activity activity, String str, AdManager.ShowCallback callback) {
        Logger2 logger2 = LOG;
        logger2.info("==> showAd, activity: " + activity + ", scene: " + str);
        // Every path that cannot show the ad reports onAdFailedToShow to a non-null callback.
        if (!this.velvotraManager.loadChecker.canShowAd(AdType.AppOpen, str)) {
            logger2.info("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
        } else if (!isReady()) {
            logger2.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
        } else {
            AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd == null) {
                logger2.error("mAppOpenAd is null, should not be here", null);
                if (callback != null) {
                    callback.onAdFailedToShow();
                }
            } else {
                // A fresh id for each show call links the click, show, close and paid events of
                // this impression.
                String uuid = UUID.randomUUID().toString();
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        LOG.info("==> onAdClicked");
                        AdsCore registry = AppOpenAdProvider.this.callbackHolder;
                        if (!registry.listeners.isEmpty()) {
                            for (AdManager.AdEventListener listener : registry.listeners) {
                                listener.onAdClicked(AdType.AppOpen, str, uuid);
                            }
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is cleared before doLoadAd, so isReady cannot cause the reload to
                        // be skipped.
                        AppOpenAdProvider.this.appOpenAd = null;
                        AdManager.ShowCallback showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onAdClosed();
                        }
                        AppOpenAdProvider.this.doLoadAd();
                        AdsCore registry = AppOpenAdProvider.this.callbackHolder;
                        if (!registry.listeners.isEmpty()) {
                            for (AdManager.AdEventListener listener : registry.listeners) {
                                listener.onAdClosed(AdType.AppOpen, str, uuid);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        LOG.error(LogMessageBuilder.newBuilder("==> onAdFailedToShowFullScreenContent, errCode: ").append(adError.getCode()).append(", msg: ").append(adError.getMessage()).toString(), null);
                        // A failure to show also drops the ad and starts a new load, but listeners
                        // in the registry are not told.
                        AppOpenAdProvider.this.appOpenAd = null;
                        AdManager.ShowCallback showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onAdFailedToShow();
                        }
                        AppOpenAdProvider.this.doLoadAd();
                    }

                    @Override
                    public void onAdImpression() {
                        LOG.info("==> onAdImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        LOG.info(LogMessageBuilder.newBuilder("==> onAdShowedFullScreenContent, adUnitId: ").append(appOpenAd.getAdUnitId()).toString());
                        // The ad is single-use, so it is dropped as soon as it shows; the next
                        // load starts only on dismissal or a failure to show.
                        AppOpenAdProvider.this.appOpenAd = null;
                        AdManager.ShowCallback showCallback = callback;
                        if (showCallback != null) {
                            showCallback.onAdShowed();
                        }
                        AdsCore registry = AppOpenAdProvider.this.callbackHolder;
                        if (!registry.listeners.isEmpty()) {
                            for (AdManager.AdEventListener listener : registry.listeners) {
                                listener.onAdShowed(AdType.AppOpen, str, uuid);
                            }
                        }
                    }
                });
                // Type 0 makes AdEventHandler report revenue as an app open ad, with this
                // provider, scene and impression id.
                appOpenAd.setOnPaidEventListener(new AdEventHandler(this, appOpenAd, str, uuid, 0));
                appOpenAd.show(activity);
            }
        }
    }
}
