/*
 * Keeps at most one AdMob native ad cached, hands it to a presenter, and then at once starts
 * loading the next one. doLoadAd runs a chain of guard checks before building an AdLoader. Each
 * load creates a new NativeAdListener that passes impression, click and close events to every
 * listener registered in the AdsCore hub. On a failed load it clears the load state and asks
 * AdRetryHelper to schedule a retry, which comes back into doLoadAd through TaskCallback.
 * nativeAd, loadedAt, loadStartedAt and listener are the state shared between loading, readiness
 * checks and showing.
 */
package app.ads2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;

public class AdmobNativeAdProvider implements AdManager.NativeAdProvider {
	public static final Logger2 LOG = new Logger2("AdmobNativeAdProvider");
	/**
	 * The scene and impressionId fields start as null, and each event callback stays silent until
	 * scene is non-empty.
	 */
	public static class NativeAdListener extends AdListener {
		public String scene = null;
		public String impressionId = null;
	}

	public final AdManager adManager = AdManager.getInstance();
	
	public final AdsCore listenerHub;

	public final AdRetryHelper retryHandler;

	/**
	 * The cached ad; null means nothing is ready. It is cleared after showAd hands it off and when
	 * a load fails.
	 */
	public NativeAd nativeAd;

	/**
	 * Load timestamp; isReady treats the ad as usable only while AdUtils.isWithinHours(4,
	 * loadedAt) holds.
	 */
	public long loadedAt;

	/**
	 * elapsedRealtime at the start of the current load, or 0 when no load is in progress.
	 */
	public long loadStartedAt;

	/**
	 * The listener paired with nativeAd, passed to the presenter together with the ad so events
	 * report that ad's scene.
	 */
	public NativeAdListener listener;

	public AdmobNativeAdProvider(AdsCore sdk) {
		listenerHub = sdk;
		retryHandler = new AdRetryHelper();
	}

	@Override
	public boolean isReady() {
		if (nativeAd == null) {
			return false;
		}
		return AdUtils.isWithinHours(4, loadedAt);
	}

	@Override
	public void showAd(AdManager.BannerAd bannerAd) {
		if (nativeAd == null) {
			return;
		}

		// Any other BannerAd type is ignored, and the cached ad stays in place for a later call.
		if (bannerAd instanceof AdmobNativeAdPresenter) {
			((AdmobNativeAdPresenter) bannerAd).bindAd(nativeAd, null, listener);
			// Both fields must be cleared before doLoadAd, because doLoadAd returns early while
			// isReady is true, so the preload would never start.
			nativeAd = null;
			listener = null;
			// Preload the next ad
			doLoadAd();
		}

	}

	@Override
	public void pauseLoadAd() {
		LOG.debug("==> pauseLoadAd");
		// This only resets the retry state and does not cancel a load that is already in progress.
		retryHandler.reset();
	}

	@Override
	public void resumeLoadAd() {
		LOG.debug("==> resumeLoadAd");
		if (!isReady() && !isLoading()) {
			loadAd();
		} else {
			LOG.debug("Is ready or loading, no need to load ad");
		}
	}

	/**
	 * Start load ad. Retries call this method again.
	 */
	public final void doLoadAd() {
		LOG.debug("==> doLoadAd, retriedTimes: " + retryHandler.retryCount);

		// Each guard below returns quietly, so a skipped load leaves no state changed and nothing
		// scheduled.
		AdsConfig adsConfig = adManager.adsConfig;
		if (adsConfig == null) {
			return;
		}

		String adUnitId = adsConfig.nativeAdUnitId;

		if (TextUtils.isEmpty(adUnitId)) {
			LOG.debug("NativeAdUnitId is empty, do not load");
			return;
		}

		// 如果缓存的原生广告还是有效的则不需要继续加载
		if (isReady()) {
			LOG.debug("Skip loading, already loaded");
			return;
		}
		// 如果间隔不够也不去加载
		if (isLoading()) {
			LOG.debug("Skip loading, already loading");
			return;
		}

		// 如果不能后台加载，且应用不在前台，就不能加载
		if (!adsConfig.backgroundLoading && !AdsAppStateController.isForeground()) {
			LOG.debug("Skip loading, not foreground");
			return;
		}

		// 看看是否不应该加载
		boolean shouldLoad = adManager.loadChecker.canLoadAd(AdType.Native);
		if (!shouldLoad) {
			LOG.debug("Skip loading, should not load");
			return;
		}

		Activity activity = CurrentActivityHolder.getInstance().activity;
		if (activity == null) {
			LOG.debug("HeldActivity is empty, do not load");
			return;
		}

		// Set before the loader is built, so any call that arrives within 60 seconds is skipped by
		// the isLoading guard.
		loadStartedAt = SystemClock.elapsedRealtime();
		NativeAdListener listener = new NativeAdListener() {
			@Override
			public void onAdImpression() {
				LOG.debug("==> onAdImpression");

				// Events whose listener never received a scene are not forwarded to the hub.
				if (!TextUtils.isEmpty(scene)) {
					// 发送回调
					AdsCore listenerHub = AdmobNativeAdProvider.this.listenerHub;
					if (!listenerHub.listeners.isEmpty()) {
						for (AdManager.AdEventListener eventListener : listenerHub.listeners) {
							eventListener.onAdImpression(AdType.Native, scene, impressionId);
						}
					}
				}
			}

			@Override
			public void onAdClicked() {
				LOG.debug("==> onAdClicked");

				if (!TextUtils.isEmpty(scene)) {
					// 发送回调
					AdsCore listenerHub = AdmobNativeAdProvider.this.listenerHub;
					if (!listenerHub.listeners.isEmpty()) {
						for (AdManager.AdEventListener eventListener : listenerHub.listeners) {
							eventListener.onAdClicked(AdType.Native, scene, impressionId);
						}
					}
				}
			}

			@Override
			public void onAdClosed() {
				LOG.debug("==> onAdClosed");

				if (!TextUtils.isEmpty(scene)) {
					// 发送回调
					AdsCore listenerHub = AdmobNativeAdProvider.this.listenerHub;
					if (!listenerHub.listeners.isEmpty()) {
						for (AdManager.AdEventListener eventListener : listenerHub.listeners) {
							eventListener.onAdClosed(AdType.Native, scene, impressionId);
						}
					}
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				LOG.error("==> onAdFailedToLoad, errorCode: " + error.getCode() + ", msg: " + error.getMessage(), null);

				nativeAd = null;
				// Resetting to 0 makes isLoading false at once; otherwise the retry's doLoadAd
				// would be skipped for up to 60 seconds.
				loadStartedAt = 0;
				// TaskCallback.onRetry calls doLoadAd rather than loadAd, so retries keep the
				// helper's retry count instead of resetting it.
				retryHandler.scheduleRetry(new TaskCallback(AdmobNativeAdProvider.this, 0));
			}
		};

		// The same listener object is given both to NativeAdLoadHandler and to the loader as its
		// AdListener.
		AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
				.forNativeAd(new NativeAdLoadHandler(this, listener))
				.withAdListener(listener)
				.withNativeAdOptions((new NativeAdOptions.Builder()).build())
				.build();

		AdRequest adRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();

		adLoader.loadAd(adRequest);
	}

	public boolean isLoading() {
		// For example, a start at 10000 ms checked at 40000 ms gives 30000 < 60000, so the load
		// counts as in progress; a check at 75000 ms does not.
		return loadStartedAt > 0 && SystemClock.elapsedRealtime() - loadStartedAt < 60000L;
	}

	@Override
	public void loadAd() {
		// Resetting first makes an explicit load start a fresh retry sequence, unlike retries,
		// which call doLoadAd directly.
		retryHandler.reset();
		doLoadAd();
	}
}
