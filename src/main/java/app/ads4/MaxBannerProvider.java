/*
 * Provides banner ads through AppLovin MAX. showAd checks in order that an ads config exists, that
 * it names a banner unit, and that the shared AdManager's load checker allows both loading and
 * showing a banner in this scene; any failed check calls the optional callback's onAdFailedToShow
 * and returns null. Otherwise it creates the ad view, posts a BannerLoadTask to the container to
 * attach and load it, and returns a handle for destroy, pause and resume at once, before the ad
 * has loaded.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.c0;

import app.ads3.AdsConfig;
import app.log.Logger2;
import app.util.LogMessageBuilder;
import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.ads.MaxAdView;

import java.util.UUID;

public class MaxBannerProvider implements AdManager.BannerAdProvider {
    public static final Logger2 logger = new Logger2("MaxBannerAdProvider");
    public final AdManager adCore;
    public final Context appContext;
    /**
     * Event hub handed in by the caller; the banner listener and revenue reports deliver their
     * events through its listeners.
     */
    public final AdsCore config;
    /**
     * Starts with a random id so it is never null; BannerAdListener replaces it on every load of
     * any banner from this provider.
     */
    public String impressionId = UUID.randomUUID().toString();

    public static class BannerHandle implements AdManager.BannerAd {
        public final MaxAdView adView;
        public final String scene;

        public BannerHandle(String scene, MaxAdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public void destroy() {
            Logger2 logger2 = MaxBannerProvider.logger;
            c0.l(LogMessageBuilder.newBuilder("==> destroy, scene: "), this.scene, logger2);
            this.adView.destroy();
        }

        @Override
        public void pause() {
            Logger2 logger2 = MaxBannerProvider.logger;
            c0.l(LogMessageBuilder.newBuilder("==> pause, scene: "), this.scene, logger2);
            // Pausing stops auto-refresh and resume restarts it; no state is tracked here, so
            // repeated calls just repeat the SDK calls.
            this.adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            this.adView.stopAutoRefresh();
        }

        @Override
        public void resume() {
            Logger2 logger2 = MaxBannerProvider.logger;
            c0.l(LogMessageBuilder.newBuilder("==> resume, scene: "), this.scene, logger2);
            this.adView.startAutoRefresh();
        }
    }

    public MaxBannerProvider(Context context, AdsCore eventHub) {
        this.appContext = context.getApplicationContext();
        this.config = eventHub;
        this.adCore = AdManager.getInstance();
    }

    @Override
    public AdManager.BannerAd showAd(Activity activity, ViewGroup viewGroup, final String scene, final AdManager.ShowCallback showCallback) {
        AdsConfig adsConfig = this.adCore.adsConfig;
        if (adsConfig == null) {
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
            }
            return null;
        }
        String adUnitId = adsConfig.bannerAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("BannerAdUnitId is empty, do not load");
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
            }
            return null;
        }
        if (!this.adCore.loadChecker.canLoadAd(AdType.Banner)) {
            logger.debug("Skip showAd, should not load");
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
            }
            return null;
        }
        if (!this.adCore.loadChecker.canShowAd(AdType.Banner, scene)) {
            logger.debug("Skip showAd, should not show");
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
            }
            return null;
        }
        // The view is built with the application context; the activity only feeds the adaptive
        // height in BannerLoadTask.
        final MaxAdView adView = new MaxAdView(adUnitId, this.appContext);
        final BannerHandle bannerHandle = new BannerHandle(scene, adView);
        // Posting defers setup until the container's queue runs it, so layout params are read then
        // rather than now; the handle returned is usable immediately.
        viewGroup.post(new BannerLoadTask(this, adView, scene, showCallback, viewGroup, activity));
        return bannerHandle;
    }
}
