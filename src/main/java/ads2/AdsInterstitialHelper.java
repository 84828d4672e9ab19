/*
 * Shows the interstitial ad through AdManager and reports the result to the caller through
 * AdCloseCallback. showAdsWithLoading first checks that the activity is alive. It then reads a
 * remote-config flag: when the flag is set it may show a non-cancelable loading dialog and posts
 * DismissAndShowRunnable to run one second later; otherwise it calls showAdsNow directly.
 * showAdsNow wraps the callback and an optional AdSceneTracker in an AdManager listener. The
 * caller gets onAdClosed(true) only after a shown ad closes, and onAdClosed(false) when the ad
 * cannot be shown. canShowInterstitial combines the same pro, allowance and readiness checks that
 * AdSceneTracker reports on.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.log.Logger2;
import app.pro.purchase.ProRestoreChecker;
import app.remoteconfig.RemoteConfigManager;

import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;

import dialog.LoadingDialogFragment;

import util.AppInfo;

import xyz.fenvaria.messenger.R;

public class AdsInterstitialHelper {

    public static final Logger2 logger = new Logger2("AdsInterstitialHelper");
    /**
     * onAdClosed(true) means the ad was shown and has closed; onAdClosed(false) means no ad was
     * shown. onAdShowed has a no-op default, so callers may override only onAdClosed.
     */
    public interface AdCloseCallback {
        void onAdClosed(boolean adShown);

        default void onAdShowed() {}
    }

    public static boolean isAdReady() {
        return AdManager.getInstance().isInterstitialReady();
    }

    /**
     * All three checks must pass. Active pro status short-circuits before AdManager is asked
     * anything.
     */
    public static boolean canShowInterstitial(@NonNull Context context, String sceneTrigger) {
        return !ProRestoreChecker.getInstance(context).isRestoreProValid()
                && AdManager.getInstance().isAdAllowed(AdType.Interstitial, sceneTrigger)
                && AdManager.getInstance().isInterstitialReady();
    }

    public static void showAdsWithLoading(final FragmentActivity activity, @NonNull String sceneTrigger, final AdCloseCallback callback) {
        // If the activity is null, finishing or destroyed, no ad is attempted and the callback
        // gets false straight away.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            // The flag defaults to false when the key is absent, so the ad is shown without a
            // loading dialog or delay.
            boolean showLoadingBeforeOpenInterstitialAd = remoteConfigManager.getBoolean(
                    remoteConfigManager.buildKey("", "ShowLoadingBeforeOpenInterstitialAd"), false);
            if (showLoadingBeforeOpenInterstitialAd) {
                logger.info("bugs: showAds loading");

                LoadingDialogFragment loadingDialog = null;
                // When no dialog is wanted, loadingDialog stays null and the delayed runnable
                // skips the dismiss step.
                if (AppInfo.shouldShowLoadingDialog()) {
                    String message = activity.getString(R.string.loading_sponsor_content);

                    loadingDialog = new LoadingDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("loading_message", message);
                    loadingDialog.setArguments(bundle);
                    loadingDialog.setCancelable(false);
                    // The tag lookup stops a second loading dialog from stacking if this is called
                    // again quickly. The isStateSaved check avoids showing the dialog after the
                    // activity state is saved, which would make the fragment transaction throw.
                    if (!activity.isFinishing() && !activity.isDestroyed()
                            && activity.getSupportFragmentManager().findFragmentByTag("LoadingAdsProgressDialogFragment") == null
                            && !loadingDialog.isAdded() && !loadingDialog.isStateSaved()) {
                        loadingDialog.show(activity.getSupportFragmentManager(), "LoadingAdsProgressDialogFragment");
                    }
                }

                // The ad is shown after a short delay so the loading dialog can appear first
                (new Handler()).postDelayed(new DismissAndShowRunnable(activity, callback, loadingDialog, sceneTrigger, null), 1000L);
            } else {
                // A null tracker is passed, so no success event is recorded on this path.
                showAdsNow(activity, sceneTrigger, callback, null);
            }
        } else if (callback != null) {
            callback.onAdClosed(false);
        }
    }

    public static void showAdsNow(FragmentActivity activity, @NonNull final String sceneTrigger, final AdCloseCallback callback, final AdSceneTracker tracker) {
        AdManager adManagerInstance = AdManager.getInstance();

        AdManager.InterstitialAdListener interstitialAdListener = new AdManager.InterstitialAdListener() {
            @Override
            public void onAdShowed() {
                logger.info("onAdShowed");
                if (callback != null) {
                    callback.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                logger.info("onAdClosed");
                if (tracker != null) {
                    // Success is recorded on close, not on show, so an ad that fails after
                    // appearing records nothing here.
                    tracker.trackShowSuccess(sceneTrigger);
                }

                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }

            @Override
            public void onAdFailedToShow() {
                logger.info("onAdFailedToShow");
                if (callback != null) {
                    callback.onAdClosed(false);
                }
            }
        };
        // Both the ads config and the interstitial provider must be present; otherwise the
        // listener's failure path runs synchronously and the callback gets false.
        if (null != adManagerInstance.adsConfig) {
            AdManager.InterstitialAdProvider interstitialAds = adManagerInstance.interstitialAdProvider;
            if (null != interstitialAds) {
                interstitialAds.showAd(activity, sceneTrigger, interstitialAdListener);
                return;
            }
        }

        interstitialAdListener.onAdFailedToShow();
    }
}
