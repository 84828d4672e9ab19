package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.velvotra.core.model.AdType;

import java.util.Map;
import java.util.UUID;

import ads.revenue.AdRevenueInfo;
import app.ads3.ActionRunnable2;
import app.ads3.AdConfigHolder;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.ads3.MediationInitCallback;
import app.ads3.NativeAdViewBinder;
import app.log.Logger2;
import utils.DisplayUtils;

/**
 * The app's ad manager: the ad config, the mediation that starts the ad SDK, one provider per ad
 * format, and the gate every load and show asks. Set up once remote config is ready; requests
 * made before the mediation has started are kept in pendingAds and replayed when it has.
 */
public class AdManager {
    public static final Logger2 logger = new Logger2("AdManager");
    private static volatile AdManager instance;

    public Application application;
    public AdsConfig adsConfig;
    public AdMediation mediation;
    /**
     * Told of every ad event by the providers the mediation makes.
     */
    public final AdsCore adListeners = new AdsCore();
    /**
     * The director's hooks for the back-to-front app-open ad.
     */
    public Callback callback;
    /**
     * Decides whether an ad may load and whether it may show in a scene.
     */
    public AdConfigHolder loadChecker;

    public InterstitialAdProvider interstitialAdProvider;
    public RewardedAdProvider rewardedAdProvider;
    public AdProvider rewardedInterstitialAdProvider;
    public NativeAdProvider nativeAdProvider;
    public BannerAdProvider bannerAdProvider;
    public AppOpenAdHandler appOpenAdProvider;

    public boolean isSetup;
    public boolean adEnabled;
    public boolean adLogEnabled;
    public volatile boolean mediationInitialized;
    /**
     * Set by a MAX mediation once the AppLovin SDK has started; app-open loads then go through
     * MAX, else through AdMob.
     */
    public volatile boolean maxInitialized;
    public boolean skipNextAppOpen;
    public final PendingAds pendingAds = new PendingAds();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the mediation's SDK; MediationInitCallback loads the ads and replays the pending
     * requests once it is ready.
     */
    public void initMediation() {
        logger.debug("==> initMediation, mediation: " + mediation.getName());
        adEnabled = true;
        mediation.setLogEnabled(adLogEnabled);
        mediation.setTestDeviceEnabled(DisplayUtils.shouldUseTestAds(application));
        mediation.initialize(new MediationInitCallback(this, SystemClock.elapsedRealtime()));
    }

    public void loadAds() {
        if (!mediationInitialized) {
            logger.debug("Mediation not initialized, load later");
            return;
        }
        for (AdProvider provider : providers()) {
            if (provider != null) {
                provider.loadAd();
            }
        }
    }

    /**
     * Loads again after ads were switched on.
     */
    public void initAds() {
        adEnabled = true;
        loadAds();
    }

    /**
     * Stops every provider from loading further ads; a load already started still ends.
     */
    public void stopAds() {
        logger.debug("==> stopAds");
        adEnabled = false;
        pauseLoadAds();
    }

    public void pauseLoadAds() {
        for (AdProvider provider : providers()) {
            if (provider != null) {
                provider.pauseLoadAd();
            }
        }
    }

    /**
     * Each provider loads again unless its ad is ready or loading.
     */
    public void resumeLoadAds() {
        if (!mediationInitialized) {
            return;
        }
        for (AdProvider provider : providers()) {
            if (provider != null) {
                provider.resumeLoadAd();
            }
        }
    }

    private AdProvider[] providers() {
        return new AdProvider[]{interstitialAdProvider, rewardedAdProvider, rewardedInterstitialAdProvider,
                nativeAdProvider, appOpenAdProvider};
    }

    public void updateAdsConfig(AdsConfig adsConfig) {
        logger.debug("==> updateAdsConfig, " + adsConfig);
        this.adsConfig = adsConfig;
        loadAds();
    }

    /**
     * Whether an ad of this type may show in this scene now. No gate, no ad.
     */
    public boolean isAdAllowed(AdType adType, String scene) {
        return loadChecker != null && loadChecker.canShowAd(adType, scene);
    }

    public boolean isInterstitialReady() {
        return interstitialAdProvider != null && interstitialAdProvider.isReady();
    }

    /**
     * The returned presenter takes the next native ad; the callback hears once it has one.
     */
    public NativeAdPresenter<?, ?, ?> loadNativeAd(NativeAdLoadCallback callback) {
        if (!mediationInitialized) {
            PendingAds.PendingNativeAd pending = new PendingAds.PendingNativeAd(callback);
            pendingAds.pendingNativeAds.add(pending);
            return pending;
        }
        NativeAdPresenter<?, ?, ?> presenter = mediation.createNativeAdPresenter();
        presenter.callback = callback;
        // Posted, so the caller holds the presenter before its callback can run.
        mainHandler.post(new ActionRunnable2(this, presenter, 0));
        return presenter;
    }

    /**
     * Puts a banner into the container; the returned handle controls it.
     */
    public BannerAd showBannerAd(Activity activity, ViewGroup container, String scene, BannerAdCallback callback) {
        if (!mediationInitialized) {
            PendingAds.PendingBannerAd pending = new PendingAds.PendingBannerAd(activity, container, scene, callback);
            pendingAds.pendingBannerAds.add(pending);
            return pending;
        }
        return bannerAdProvider.showAd(activity, container, scene, callback);
    }

    /**
     * The next time the app comes back to the front, no app-open ad is shown (the user is only
     * leaving for another app's screen that this app opened).
     */
    public void skipNextAppOpenAd() {
        skipNextAppOpen = true;
    }

    /**
     * The app came back to the front over the given activity: the back-to-front screen shows the
     * app-open ad, unless it is skipped.
     */
    public void onAppBackToFront(Activity activity) {
        if (activity == null || adsConfig == null || adsConfig.backToFrontActivityClass == null
                || adsConfig.backToFrontActivityClass.isInstance(activity)) {
            return;
        }
        if (skipNextAppOpen) {
            skipNextAppOpen = false;
        } else if (callback != null && callback.shouldShowBackToFrontAd(activity)) {
            activity.startActivity(new Intent(activity, adsConfig.backToFrontActivityClass));
            activity.overridePendingTransition(0, 0);
            return;
        }
        if (callback != null) {
            callback.onBackToFrontAdSkipped(activity);
        }
    }

    /**
     * The activity ads load with from now on, then the loads that waited for one.
     */
    public void handleHeldActivity(Activity activity) {
        logger.debug("==> handleHeldActivity, " + activity.getClass().getSimpleName());
        CurrentActivityHolder.getInstance().activity = activity;
        loadAds();
    }

    /**
     * The UMP consent step has ended: ads may now be requested with the user's answer.
     */
    public void onConsentHandled(Activity activity) {
        logger.debug("==> onConsentHandled");
        if (CurrentActivityHolder.getInstance().activity == null) {
            CurrentActivityHolder.getInstance().activity = activity;
        }
        loadAds();
    }

    /**
     * Hears of each ad event through adListeners. Each method does nothing unless overridden.
     */
    public interface AdEventListener {
        default void onAdLoaded(AdType adType) {
        }

        default void onAdShowed(AdType adType, String scene, String impressionId) {
        }

        default void onAdImpression(AdType adType, String scene, String impressionId) {
        }

        default void onAdClicked(AdType adType, String scene, String impressionId) {
        }

        default void onAdClosed(AdType adType, String scene, String impressionId) {
        }

        /**
         * The user earned the reward of a rewarded ad.
         */
        default void onAdEvent(AdType adType, String scene) {
        }

        default void onAdRevenuePaid(AdRevenueInfo adRevenueInfo) {
        }

        default void onShowAd(Activity activity) {
        }
    }

    /**
     * Loads and keeps one ad of its format. pauseLoadAd stops retries; resumeLoadAd loads if no ad
     * is ready or loading.
     */
    public interface AdProvider {
        boolean isReady();

        void loadAd();

        void pauseLoadAd();

        void resumeLoadAd();
    }

    public interface InterstitialAdProvider extends AdProvider {
        void showAd(Activity activity, String scene, InterstitialAdListener listener);
    }

    public interface RewardedAdProvider extends AdProvider {
        void showAd(Activity activity, String scene, AdLoadListener listener);
    }

    public interface AppOpenAdHandler extends AdProvider {
        void showAd(Activity activity, String scene, ShowCallback callback);
    }

    public interface NativeAdProvider extends AdProvider {
        /**
         * Hands the loaded ad to the presenter, then loads the next one.
         */
        void showAd(BannerAd presenter);
    }

    public interface BannerAdProvider {
        /**
         * Null when the banner may not show; its callback then hears onAdFailedToShow.
         */
        BannerAd showAd(Activity activity, ViewGroup container, String scene, ShowCallback callback);
    }

    /**
     * A placed ad's handle.
     */
    public interface BannerAd {
        void destroy();

        void pause();

        void resume();
    }

    /**
     * Hears how one show of an ad went. Each method does nothing unless overridden.
     */
    public interface ShowCallback {
        default void onAdShowed() {
        }

        default void onAdClosed() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdClicked() {
        }

        /**
         * A banner asks for the collapsible form.
         */
        default boolean isCollapsible() {
            return false;
        }

        /**
         * Extras a MAX banner carries into its events.
         */
        default Map<String, Object> getLocalExtraParameters() {
            return null;
        }
    }

    public interface InterstitialAdListener extends ShowCallback {
    }

    public interface BannerAdCallback extends ShowCallback {
    }

    /**
     * Hears how a rewarded ad went.
     */
    public interface AdLoadListener extends ShowCallback {
        default void onAdClosed(boolean rewarded) {
        }
    }

    public interface NativeAdLoadCallback {
        void onNativeAdLoaded();
    }

    /**
     * The director's side of the back-to-front app-open ad.
     */
    public interface Callback {
        boolean shouldShowBackToFrontAd(Activity activity);

        void onBackToFrontAdSkipped(Activity activity);
    }

    /**
     * One native ad slot. It waits in AdPresenterRegistry until the native provider binds an ad
     * (with the loader that made it and the provider's holder); the callback then hears, and
     * isReady and showAd put the ad into a container.
     */
    public abstract static class NativeAdPresenter<A, L, H> implements BannerAd {
        public A ad;
        public L adLoader;
        public H holder;
        public String impressionId;
        public boolean destroyed;
        public NativeAdLoadCallback callback;

        public void bindAd(A ad, L adLoader, H holder) {
            this.ad = ad;
            this.adLoader = adLoader;
            this.holder = holder;
            this.impressionId = UUID.randomUUID().toString();
            AdPresenterRegistry.getInstance().presenters.remove(this);
            if (callback != null) {
                callback.onNativeAdLoaded();
            }
        }

        public abstract boolean isReady();

        public abstract void showAd(ViewGroup container, NativeAdViewBinder viewBinder, String scene, ShowCallback callback);

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }
    }
}
