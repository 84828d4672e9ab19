/*
 * Loads and shows app-open ads through two networks, AppLovin MAX and AdMob, behind one
 * AdManager.AppOpenAdHandler. doLoadAd picks one loader from the ads config and marks the load as
 * in progress. Through LoadCallback, a success records the load time and notifies AdsCore, and a
 * failure hands the next attempt to the retry helper. showAd uses whichever loader is ready, AdMob
 * first, gives it a fresh impression id and relays show, click and close events to the caller and
 * to the AdsCore listeners. A close or a failed show calls doLoadAd to fetch the next ad.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger2;

import app.ads2.DispatchAdapter;
import app.ads2.DispatchAdapter;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class AppOpenAdProvider implements AdManager.AppOpenAdHandler {

    public static final Logger2 LOGGER = new Logger2("MaxAppOpenAdProvider");

    @NonNull
    public final Context appContext;
    /**
     * Supplies the listeners that receive show, click and close events, and is notified through
     * dispatch after each successful load.
     */
    public final AdsCore adCallbacks;

    /**
     * Elapsed-realtime milliseconds when the current load began; 0 means no load is in progress,
     * which isLoading relies on.
     */
    public long lastLoadTime;
    /**
     * Elapsed-realtime milliseconds of this provider's last successful load, which isReady checks.
     */
    public long loadedTime;

    @NonNull
    public final AdManager core;
    @NonNull
    public final AdRetryHelper retryScheduler;

    /**
     * Each loader keeps at most one cached ad of its own, and both live as long as the provider.
     */
    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;

    /**
     * True while fewer than hours × 3,600,000 ms of elapsed realtime have passed since startTime;
     * with hours 4 and startTime 1,000 it holds until 14,401,000. Elapsed realtime keeps counting
     * through deep sleep and ignores wall-clock changes.
     */
    public static boolean isWithinHours(long startTime, long hours) {
        return SystemClock.elapsedRealtime() - startTime < hours * 3600000;
    }

    /**
     * The AdMob loader keeps the application context, while the MAX loader keeps the context
     * exactly as passed here.
     */
    public AppOpenAdProvider(@NonNull Context context, AdsCore callback) {
        this.appContext = context.getApplicationContext();
        this.adCallbacks = callback;
        this.core = AdManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
        this.maxLoader = new MaxAppOpenAdLoader(context);
        this.admobLoader = new AdmobAppOpenAdLoader(context);
    }

    /**
     * Ready when either loader holds a usable ad and the provider's own loadedTime also passes
     * AdUtils.isWithinHours(4, loadedTime); the loaders check their own ages as well, so both
     * timestamps matter.
     */
    @Override
    public boolean isReady() {
        AppOpenLoader loader = null;
        if (admobLoader.isReady()) {
            loader = admobLoader;
        } else if (maxLoader.isReady()) {
            loader = maxLoader;
        }
        return loader != null && AdUtils.isWithinHours(4, loadedTime);
    }

    // A load counts as in progress for at most one minute after it started.
    public boolean isLoading() {
        // With lastLoadTime 10,000 the provider counts as loading until 69,999 ms of elapsed
        // realtime; after that, a load whose callback never arrived stops blocking doLoadAd.
        return lastLoadTime > 0 && SystemClock.elapsedRealtime() - lastLoadTime < 60000;
    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.ShowCallback listener) {
        LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // The load checker can veto a show for this scene; the caller still receives
        // onAdFailedToShow, so it hears back in every case.
        if (!core.loadChecker.canShowAd(AdType.AppOpen, scene)) {
            LOGGER.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // One new id per show attempt ties this show's AdsCore events and its paid-event report
        // together.
        String impressionId = UUID.randomUUID().toString();

        AppOpenLoader loader = null;
        // AdMob is preferred over MAX, in the same order as isReady. The show info is stored on
        // the chosen loader before show so that its revenue callback can report the scene and
        // impression id; the last argument is 0 for AdMob and 1 for MAX.
        if (admobLoader.isReady()) {
            LOGGER.debug("Show with Admob");
            loader = admobLoader;
            admobLoader.showInfo = new AppOpenShowInfo(this, scene, impressionId, 0);
        } else if (maxLoader.isReady()) {
            LOGGER.debug("Show with Max");
            loader = maxLoader;
            maxLoader.showCallback = new AppOpenShowInfo(this, scene, impressionId, 1);
        }

        // Neither loader is ready, so nothing is shown and no load is started from here.
        if (loader == null) {
            final Logger2 logger = LOGGER;
            logger.error("AppOpen Ad is not ready, fail to show", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // This wrapper forwards each event to the caller first and then to the AdsCore listeners,
        // and it refills the ad after a close or a failed show.
        loader.show(activity, scene, impressionId, new AdManager.ShowCallback() {
            @Override
            public void onAdShowed() {
                final Logger2 logger = LOGGER;
                logger.debug("==> onAdShowed, scene: " + scene);
                if (listener != null) {
                    listener.onAdShowed();
                }

                AdsCore callbacks = adCallbacks;
                String str = scene;
                String impressionId2 = impressionId;
                // Every registered AdsCore listener gets the same scene and impression id that the
                // caller saw.
                if (!callbacks.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adImpressionCallback : callbacks.listeners) {
                        adImpressionCallback.onAdShowed(AdType.AppOpen, str, impressionId2);
                    }
                }
            }

            @Override
            public void onAdFailedToShow() {
                final Logger2 logger = LOGGER;
                logger.error("==> onAdFailedToShow, scene: " + scene, null);

                if (listener != null) {
                    listener.onAdFailedToShow();
                }

                // Refills after a failed show; doLoadAd, unlike loadAd, keeps the current retry
                // count.
                doLoadAd();
            }

            @Override
            public void onAdClosed() {
                final Logger2 logger = LOGGER;
                logger.debug("==> onAdClosed, scene: " + scene);

                if (listener != null) {
                    listener.onAdClosed();
                }

                // Loading of the next ad starts as soon as this one closes, before the AdsCore
                // listeners learn of the close.
                doLoadAd();

                AdsCore callbacks = adCallbacks;
                String str = scene;
                String impressionId2 = impressionId;
                if (!callbacks.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adImpressionCallback : callbacks.listeners) {
                        adImpressionCallback.onAdClosed(AdType.AppOpen, str, impressionId2);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                final Logger2 logger = LOGGER;
                logger.debug("==> onAdClicked, scene: " + scene);

                if (listener != null) {
                    listener.onAdClicked();
                }

                AdsCore callbacks = adCallbacks;
                String str = scene;
                String impressionId2 = impressionId;
                if (!callbacks.listeners.isEmpty()) {
                    for (AdManager.AdEventListener adImpressionCallback : callbacks.listeners) {
                        adImpressionCallback.onAdClicked(AdType.AppOpen, str, impressionId2);
                    }
                }
            }
        });
    }

    @Override
    public void resumeLoadAd() {
        LOGGER.debug("==> resumeLoadAd");

        // Loads only when nothing is cached and no load is under way; loadAd would also reset the
        // retry count.
        if (!isReady() && !isLoading()) {
            loadAd();
        } else {
            LOGGER.debug("Is ready or loading, no need to load ad");
        }
    }

    @Override
    public void pauseLoadAd() {
        LOGGER.debug("==> pauseLoadAd");
        // Only the retry helper is reset; lastLoadTime and any cached ads stay as they are.
        retryScheduler.reset();
    }

    @Override
    public void loadAd() {
        // Resetting first makes an explicit load begin a fresh retry sequence, whereas retries and
        // post-show refills call doLoadAd directly and keep the count.
        retryScheduler.reset();
        doLoadAd();
    }

    /**
     * Runs its guards in order (config present, not ready, not loading, unit id set, foreground,
     * checker allows) and returns silently on the first that fails, with no callback and no retry.
     */
    public final void doLoadAd() {
        LOGGER.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);
        AdsConfig adsConfig = core.adsConfig;
        // Nothing can be loaded until the ads config is available.
        if (adsConfig == null) {
            return;
        }

        if (isReady()) {
            LOGGER.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading()) {
            LOGGER.debug("Skip loading, already loading");
            return;
        }

        AppOpenLoader loader;
        String appOpenAdUnitId;
        // MAX is used only when it is initialized, has a unit id and the config does not force
        // AdMob. In every other case the AdMob fallback id is used, so for example an
        // uninitialized MAX with a configured id still loads through AdMob.
        if (core.maxInitialized && !TextUtils.isEmpty(adsConfig.appOpenAdUnitId) && !adsConfig.appOpenAdmobAlwaysFallback) {
            LOGGER.debug("Load with Max");
            loader = maxLoader;
            appOpenAdUnitId = core.adsConfig.appOpenAdUnitId;
        } else {
            LOGGER.debug("Load with Admob");
            loader = admobLoader;
            appOpenAdUnitId = core.adsConfig.appOpenAdUnitIdAdmobFallback;
        }

        // The chosen id can be empty, for example AdMob chosen with no fallback id; then nothing
        // loads and no retry is scheduled.
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOGGER.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }

        // backgroundLoading lets a load proceed while the app is in the background.
        boolean appForeground = adsConfig.backgroundLoading || AdsAppStateController.isForeground();
        if (!appForeground) {
            LOGGER.debug("Skip loading, not foreground");
            return;
        }

        if (!core.loadChecker.canLoadAd(AdType.AppOpen)) {
            LOGGER.debug("Skip loading, should not load");
            return;
        }

        // Set before calling the loader so that any doLoadAd made during the load is refused by
        // isLoading.
        lastLoadTime = SystemClock.elapsedRealtime();

        loader.load(appOpenAdUnitId, new LoadCallback() {
            public void onLoaded() {
                LOGGER.debug("==> onAdLoaded");
                // A success ends the current retry sequence.
                retryScheduler.reset();
                // loadedTime starts the 4-hour freshness window checked by isReady. Clearing
                // lastLoadTime ends the loading state.
                loadedTime = SystemClock.elapsedRealtime();
                lastLoadTime = 0;
                adCallbacks.dispatch(DispatchAdapter.CASE_1);
            }

            public void onLoadFailed() {
                LOGGER.error("==> onAdLoadFailed, retried: " + retryScheduler.retryCount, null);
                // Cleared before scheduling so that the retried doLoadAd is not turned away by
                // isLoading; the retry helper decides when the retry runs.
                lastLoadTime = 0;
                retryScheduler.scheduleRetry(() -> doLoadAd());
            }
        });
    }

    /**
     * Caches one AdMob app-open ad together with its load time and the screen orientation it was
     * loaded for. The ad counts as ready only in that same orientation and within four hours, and
     * it is dropped as soon as it is shown, fails to show or is dismissed.
     */
    public static class AdmobAppOpenAdLoader implements AppOpenLoader {
        public static final Logger2 LOGGER = new Logger2("AdmobAppOpenAdLoader");

        @NonNull
        public final Context context;

        public AppOpenAd appOpenAd;
        public long loadedTime = 0;
        /**
         * Orientation at the last load, compared with the current configuration in both load and
         * isReady.
         */
        public int orientation = Configuration.ORIENTATION_UNDEFINED;
        /**
         * Set by AppOpenAdProvider.showAd before each AdMob show and read by the paid-event
         * listener; it keeps its last value after the show ends.
         */
        public AdShowInfo showInfo;

        public AdmobAppOpenAdLoader(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void load(@NonNull String appOpenAdUnitId, @NonNull final LoadCallback callback) {
            LOGGER.debug("==> loadAd");

            // An ad that is already usable is reported as loaded without a new request.
            if (isReady()) {
                LOGGER.debug("Skip loading, already loaded");
                callback.onLoaded();
                return;
            }

            String[] appUnitIdArray = null;

            // The unit id is either a plain id or a JSON array of ids
            if (appOpenAdUnitId.contains("[")) {
                // Any "[" makes the whole string parse as a JSON array, so ["a","b"] gives two
                // ids. A parse error or an empty array ends in onLoadFailed, and only the first id
                // is requested below.
                try {
                    JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                    int arrayLength = jsonArray.length();
                    appUnitIdArray = new String[arrayLength];
                    for (int i = 0; i < arrayLength; ++i) {
                        appUnitIdArray[i] = jsonArray.getString(i);
                    }
                } catch (JSONException e) {
                    LOGGER.error(null, e);
                    appUnitIdArray = null;
                }
            } else {
                appUnitIdArray = new String[] {appOpenAdUnitId};
            }

            if (appUnitIdArray == null || appUnitIdArray.length == 0) {
                LOGGER.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
                callback.onLoadFailed();
                return;
            }

            int currentOrientation = context.getResources().getConfiguration().orientation;
            // A rotation since the last load makes the cached ad unusable, so it is dropped before
            // the new request is made.
            if (currentOrientation != orientation) {
                appOpenAd = null;
            }
            orientation = currentOrientation;

            // Portrait maps to 1, and every other orientation, including undefined, maps to 2 for
            // the AdMob load call.
            int admobOrientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;

            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, appUnitIdArray[0], adRequest, admobOrientation, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    LOGGER.debug("==> onAdLoaded");
                    appOpenAd = ad;
                    loadedTime = SystemClock.elapsedRealtime();
                    callback.onLoaded();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    int errCode = loadAdError.getCode();
                    String errMsg = loadAdError.getMessage();
                    LOGGER.error("==> onAdLoadFailed, errCode: " + errCode + ", msg: " + errMsg, null);
                    callback.onLoadFailed();
                }
            });
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull String scene, @NonNull String showId, @NonNull AdManager.ShowCallback listener) {
            LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            
            if (!isReady()) {
                LOGGER.error("AppOpen Ad is not ready, fail to show", null);
                listener.onAdFailedToShow();
                return;
            }

            if (appOpenAd == null) {
                LOGGER.error("mAppOpenAd is null, should not be here", null);
                listener.onAdFailedToShow();
                return;
            }

            // Captured so that the log names the shown ad even after appOpenAd has been cleared.
            final AppOpenAd showingAppOpenAd = appOpenAd;
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    LOGGER.debug("==> onAdShowedFullScreenContent, adUnitId: " + showingAppOpenAd.getAdUnitId());
                    // Clearing on show turns isReady false at once, so the provider's reload after
                    // a close is not skipped as already loaded.
                    appOpenAd = null;

                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    int errCode = adError.getCode();
                    String errMsg = adError.getMessage();
                    LOGGER.error("==> onAdFailedToShowFullScreenContent, errCode: " + errCode + ", msg: " + errMsg, null);
                    appOpenAd = null;

                    if (listener != null) {
                        listener.onAdFailedToShow();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;

                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdImpression() {
                    LOGGER.debug("==> onAdImpression");
                }

                @Override
                public void onAdClicked() {
                    LOGGER.debug("==> onAdClicked");

                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });

            // Revenue events go to CallbackDispatcher, with this loader as owner and the shown ad
            // as payload.
            appOpenAd.setOnPaidEventListener(new CallbackDispatcher(this, appOpenAd,0));

            appOpenAd.show(activity);
        }

        /**
         * Orientation is rechecked on every call, so rotating the device after a load leaves the
         * ad not ready until a new load.
         */
        public boolean isReady() {
            return appOpenAd != null &&
                    isWithinHours(loadedTime, 4) &&
                    (orientation == context.getResources().getConfiguration().orientation);
        }

        public interface AdShowInfo {
        }
    }

    /**
     * Holds one MAX app-open ad, created anew for each load, together with its load time. Just
     * before showing, the ad's listener is switched from load handling to show handling, and the
     * reference is cleared when the ad is hidden or fails to display.
     */
    public static class MaxAppOpenAdLoader implements AppOpenLoader {

        public static final Logger2 LOGGER = new Logger2("MaxAppOpenAdLoader");

        @NonNull
        public final Context context;
        public MaxAppOpenAd maxAppOpenAd;
        public long loadedTime = 0;
        public MaxShowCallback showCallback;

        public MaxAppOpenAdLoader(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public void load(@NonNull String adUnitId, @NonNull final LoadCallback callback) {

            if (isReady()) {
                LOGGER.debug("Skip loading, already loaded");
                callback.onLoaded();
                return;
            }

            Context loadContext;
            // The held activity, when present, is used to create the ad; otherwise the stored
            // context is used.
            Activity currentActivity = CurrentActivityHolder.getInstance().activity;
            if (currentActivity != null) {
                loadContext = currentActivity;
            } else {
                LOGGER.debug("HeldActivity is empty, use app context as context to create MaxAppOpenAd");
                loadContext = context;
            }
            // Each load builds a new MaxAppOpenAd that replaces any earlier one held here.
            maxAppOpenAd = new MaxAppOpenAd(adUnitId, loadContext);
            maxAppOpenAd.setListener(new MaxLoadAdapter(null) {
                @Override
                public void onAdLoaded(@NonNull MaxAd maxAd) {
                    LOGGER.debug("==> onAdLoaded");
                    loadedTime = SystemClock.elapsedRealtime();
                    callback.onLoaded();
                }

                @Override
                public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
                    int errCode = maxError.getCode();
                    String errMsg = maxError.getMessage();
                    LOGGER.error("==> onAdLoadFailed, errorCode: " + errCode + ", message: " + errMsg, null);
                    callback.onLoadFailed();
                }
            });
            maxAppOpenAd.loadAd();
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull String scene, @NonNull String showId, @NonNull AdManager.ShowCallback listener) {
            LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);

            if (!isReady()) {
                LOGGER.error("AppOpen Ad is not ready, fail to show", null);
                listener.onAdFailedToShow();
                return;
            }

            if (maxAppOpenAd == null) {
                LOGGER.error("mMaxAppOpenAd is null, should not be here", null);
                listener.onAdFailedToShow();
                return;
            }

            // Replaces the load listener, so from here on only display, hide, click and
            // display-failure events are acted on.
            maxAppOpenAd.setListener(new MaxShowAdapter(null) {
                @Override
                public void onAdDisplayed(@NonNull MaxAd ad) {
                    LOGGER.debug("==> onAdDisplayed, scene: " + scene);
                    listener.onAdShowed();
                }

                @Override
                public void onAdHidden(@NonNull MaxAd ad) {
                    LOGGER.debug("==> onAdHidden, scene: " + scene);
                    // Cleared before the listener is notified, so the ad that the provider's
                    // reload in onAdClosed creates is the one kept.
                    maxAppOpenAd = null;
                    listener.onAdClosed();
                }

                @Override
                public void onAdClicked(@NonNull MaxAd ad) {
                    LOGGER.debug("==> onAdClicked, scene: " + scene);
                    listener.onAdClicked();
                }

                @Override
                public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
                    int errCode = maxError.getCode();
                    String message = maxError.getMessage();
                    LOGGER.error("==> onAdDisplayFailed, errCode: " + errCode + ", msg: " + message+ ", scene: " + scene, null);
                    // Dropped so that isReady turns false and the provider's reload creates a new
                    // ad.
                    maxAppOpenAd = null;
                    listener.onAdFailedToShow();
                }
            });

            // The scene and the impression id travel with the ad as local extras.
            maxAppOpenAd.setLocalExtraParameter("scene", scene);
            maxAppOpenAd.setLocalExtraParameter("impression_id", showId);
            // Revenue for this show is passed to a ListenerBridge built with this loader.
            maxAppOpenAd.setRevenueListener(new ListenerBridge(this));
            maxAppOpenAd.showAd();
        }

        /**
         * Requires the SDK's own readiness plus a load within four hours; unlike the AdMob check,
         * orientation plays no part.
         */
        public boolean isReady() {
            return maxAppOpenAd != null && maxAppOpenAd.isReady() && isWithinHours(loadedTime, 4);
        }

        public interface MaxShowCallback {
        }
    }

    // Listener base for loading: the display callbacks do nothing
    public static abstract class MaxLoadAdapter implements MaxAdListener {
        public MaxLoadAdapter(LoadCallback callback) {
        }

        @Override
        public void onAdDisplayed(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdHidden(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdClicked(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        }
    }

    // Listener base for showing: the load callbacks do nothing
    public static abstract class MaxShowAdapter implements MaxAdListener {
        public MaxShowAdapter(LoadCallback callback) {
        }

        @Override
        public void onAdLoaded(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        }
    }

    /**
     * Network-neutral contract that the provider drives. load reports through LoadCallback, and
     * show reports through the ShowCallback, including onAdFailedToShow when nothing usable is
     * held.
     */
    public interface AppOpenLoader {
        void load(@NonNull String adUnitId, @NonNull LoadCallback callback);

        void show(@NonNull Activity activity, @NonNull String scene, @NonNull String showId, @NonNull AdManager.ShowCallback listener);
    }

    /**
     * How a loader reports its result: the provider resets retries and records loadedTime on
     * onLoaded, and schedules a retry on onLoadFailed.
     */
    public interface LoadCallback {
        void onLoaded();

        void onLoadFailed();
    }
}
