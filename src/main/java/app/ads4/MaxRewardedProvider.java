/*
 * Loads, shows and reloads one AppLovin MAX rewarded ad. Loading mirrors the native provider: gate
 * checks, a 60-second in-flight window and retries through AdRetryHelper. Showing swaps in a
 * per-show listener that records whether the reward was granted. That listener sends displayed,
 * clicked, reward and closed events with the scene and a fresh impression id to every listener in
 * config, then reloads after the ad is hidden or fails to display. Revenue callbacks go to
 * RewardedRevenueHandler.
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
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads3.AdRetryHelper;
import app.ads3.AdUtils;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.log.Logger2;

public class MaxRewardedProvider implements AdManager.RewardedAdProvider {
	public static final Logger2 LOG = new Logger2("MaxRewardedAdProvider");
	public final AdManager adsManager;
	public final AdRetryHelper retryHelper;
	public final AdsCore config;
	public long loadingStartTime;
	public long loadedTime;
	public MaxRewardedAd rewardedAd;

	public MaxRewardedProvider(AdsCore initParams) {
		config = initParams;
		adsManager = AdManager.getInstance();
		retryHelper = new AdRetryHelper();
	}

	@Override
	public boolean isReady() {
		// Also requires the MAX ad's own isReady(), not just a stored instance.
		return rewardedAd != null && rewardedAd.isReady() && AdUtils.isWithinHours(4, loadedTime);
	}

	@Override
	public void showAd(Activity activity, final String scene, final AdManager.AdLoadListener listener) {
		// On either early return, the caller's listener is never called back; requireNonNull only
		// throws if it is null.
		if (!adsManager.loadChecker.canShowAd(AdType.Rewarded, scene)) {
			LOG.debug("Skip showAd, should not show");
			Objects.requireNonNull(listener);
			return;
		}

		if (!isReady()) {
			LOG.error("Rewarded Ad is not ready, fail to to show", null);
			Objects.requireNonNull(listener);
			return;
		}

		// The flag records whether onUserRewarded fired before onAdHidden. The random UUID ties
		// every callback of this one showing together.
		final AtomicBoolean rewarded = new AtomicBoolean(false);
		final String impressionId = UUID.randomUUID().toString();

		// Replaces the load listener for the showing phase, and doLoadAd sets a new load listener
		// again afterwards.
		rewardedAd.setListener(new MaxRewardedProvider.RewardedShowAdapter() {
			public void onAdDisplayed(MaxAd ad) {
				LOG.debug("==> onAdDisplayed, scene: " + scene);
				Objects.requireNonNull(listener);
				if (!config.listeners.isEmpty()) {
					for (AdManager.AdEventListener callback : config.listeners) {
						callback.onAdShowed(AdType.Rewarded, scene, impressionId);
					}
				}
			}

			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
				LOG.debug("==> onAdDisplayFailed, scene: " + scene + ", errorCode: "
						+ error.getCode() + ", msg: " + error.getMessage());
				Objects.requireNonNull(listener);
				rewardedAd = null;
				// Passing true skips the already-loaded check, so a reload starts even if the
				// failed ad still reports ready.
				doLoadAd(true);
			}

			public void onUserRewarded(MaxAd ad, MaxReward reward) {
				LOG.debug("==> onUserRewarded, scene: " + scene);
				rewarded.set(true);

			}

			public void onAdHidden(MaxAd ad) {
				LOG.debug("==> onAdHidden, scene: " + scene);
				// The reward event is sent only when the user earned the reward before the ad was
				// hidden.
				if (rewarded.get()) {
					Objects.requireNonNull(listener);
					if (!config.listeners.isEmpty()) {
						for (AdManager.AdEventListener callback : config.listeners) {
							callback.onAdEvent(AdType.Rewarded, scene);
						}
					}
				}

				Objects.requireNonNull(listener);
				// The caller learns whether the reward was granted. The ad reference is then
				// cleared so the following doLoadAd(false) is not skipped as already loaded.
				listener.onAdClosed(rewarded.get());
				rewardedAd = null;
				doLoadAd(false);
				if (!config.listeners.isEmpty()) {
					for (AdManager.AdEventListener callback : config.listeners) {
						callback.onAdClosed(AdType.Rewarded, scene, impressionId);
					}
				}
			}

			public void onAdClicked(MaxAd ad) {
				LOG.debug("==> onAdClicked, scene: " + scene);
				if (!config.listeners.isEmpty()) {
					for (AdManager.AdEventListener callback : config.listeners) {
						callback.onAdClicked(AdType.Rewarded, scene, impressionId);
					}
				}
			}
		});
		// Scene and impression id travel with the ad as local extra parameters.
		rewardedAd.setLocalExtraParameter("scene", scene);
		rewardedAd.setLocalExtraParameter("impression_id", impressionId);
		// The handler gets the same scene and impression id, so revenue reports match this
		// showing.
		rewardedAd.setRevenueListener(new RewardedRevenueHandler(this, activity, scene, impressionId));
		rewardedAd.showAd();
	}

	@Override
	public void pauseLoadAd() {
		LOG.debug("==> pauseLoadAd");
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

	/**
	 * When fromScene is true, the isReady gate is bypassed; every other gate still applies.
	 */
	public final void doLoadAd(boolean fromScene) {
		LOG.debug("==> doLoadAd, retriedTimes: " + retryHelper.retryCount);
		AdsConfig adsConfig = adsManager.adsConfig;
		if (adsConfig == null) {
			return;
		}

		String rewardedAdUnitId = adsConfig.rewardedAdUnitId;
		if (TextUtils.isEmpty(rewardedAdUnitId)) {
			LOG.debug("RewardedAdUnitId is empty, do not load");
			return;
		}

		if (!fromScene && isReady()) {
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

		if (!adsManager.loadChecker.canLoadAd(AdType.Rewarded)) {
			LOG.debug("Skip loading, should not load");
			return;
		}

		Activity activity = CurrentActivityHolder.getInstance().activity;
		if (activity == null) {
			LOG.debug("HeldActivity is empty, do not load");
			return;
		}

		// Marked as loading before the ad instance is fetched, so repeated calls inside 60 seconds
		// are skipped.
		loadingStartTime = SystemClock.elapsedRealtime();

		rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnitId, activity);
		rewardedAd.setListener(new RewardedLoadAdapter() {
			public void onAdLoaded(MaxAd ad) {
				LOG.debug("==> onAdLoaded, revenue: " + ad.getRevenue());
				retryHelper.reset();
				loadedTime = SystemClock.elapsedRealtime();

				loadingStartTime = 0;
				// Reports the load through AdsCore using the shared VARIANT_0 notifier.
				config.dispatch(AdProviderVariant.VARIANT_0);
			}

			public void onAdLoadFailed(String adUnitId, MaxError error) {
				LOG.debug("==> onAdLoadFailed, errorCode: " + error.getCode() + ", msg: " + error.getMessage());
				// Unlike the native provider, the rewarded ad reference is kept on failure.
				loadingStartTime = 0;
				retryHelper.scheduleRetry(() -> doLoadAd(false));
			}
		});
		rewardedAd.loadAd();
	}

	public boolean isLoading() {
		return loadingStartTime > 0 && (SystemClock.elapsedRealtime() - loadingStartTime) < 60 * 1000L;
	}

	@Override
	public void loadAd() {
		retryHelper.reset();
		doLoadAd(false);
	}

	/**
	 * Gives empty display, click, hide and reward callbacks, so the loading listener overrides
	 * only the load callbacks.
	 */
	public abstract static class RewardedLoadAdapter implements MaxRewardedAdListener {
		public void onAdDisplayed(MaxAd ad) {
		}

		public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

		public void onAdClicked(MaxAd ad) {
		}

		public void onAdHidden(MaxAd ad) {}

		public void onUserRewarded(MaxAd ad, MaxReward reward) {}
	}

	/**
	 * The reverse of the load adapter: load callbacks are empty, so the show listener overrides
	 * only display-phase callbacks.
	 */
	public abstract static class RewardedShowAdapter implements MaxRewardedAdListener {
		@Override
		public void onAdLoaded(MaxAd ad) {

		}

		@Override
		public void onAdLoadFailed(String adUnitId, MaxError error) {

		}
	}
}
