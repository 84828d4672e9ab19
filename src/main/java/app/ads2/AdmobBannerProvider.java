/*
 * Shows AdMob banner ads on demand: showAd resolves a per-scene or default ad unit id, asks the
 * shared AdManager load checker whether a banner may load and show, and then creates an AdView
 * whose setup and load are posted to the container. Every rejection calls onAdFailedToShow on the
 * optional callback and returns null. The returned BannerAdHandle lets the caller pause, resume
 * and destroy the view. BannerAdListener replaces sessionId on each load, and revenue reports read
 * it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ads3.AdsConfig;
import app.log.Logger2;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdView;

import java.util.UUID;

public class AdmobBannerProvider implements AdManager.BannerAdProvider {
    public static final Logger2 log = new Logger2("AdmobBannerAdProvider");
    /**
     * Public and mutable because BannerAdListener assigns a fresh UUID on every banner load;
     * impression, click and paid events read it to tag that load.
     */
    public String sessionId = UUID.randomUUID().toString();

    public final Context appContext;
    public final AdsCore adsCore;
    public final AdManager adsManager;

    public AdmobBannerProvider(Context context, AdsCore adsCore) {
        // The application context is kept instead of the caller's context, so the provider holds
        // no reference to an Activity.
        this.appContext = context.getApplicationContext();
        this.adsCore = adsCore;
        this.adsManager = AdManager.getInstance();
    }

    @Override
    public @Nullable AdManager.BannerAd showAd(Activity hostActivity, ViewGroup adContainer, String scene,
                         @Nullable AdManager.ShowCallback showListener) {
        // Until a config has arrived, no banner can be shown.
        final AdsConfig config = this.adsManager.adsConfig;
        if (config == null) {
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return null;
        }

        // A scene may have its own banner ad unit id.
        String map = null;
        if (config.extras != null && config.extras.containsKey(scene)) {
            map = config.extras.get(scene);
        }

        // Example: if extras maps "home" to an id, scene "home" uses that id; an unmapped scene,
        // or one mapped to an empty string, falls back to bannerAdUnitId.
        final String adUnitId = TextUtils.isEmpty(map) ? config.bannerAdUnitId : map;
        if (TextUtils.isEmpty(adUnitId)) {
            log.debug("BannerAdUnitId is empty, do not load");
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return null;
        }

        // Both checks go through the shared load checker: first whether banners may load at all,
        // then whether this scene may show one.
        if (!this.adsManager.loadChecker.canLoadAd(AdType.Banner)) {
            log.debug("Skip showAd, should not load");
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return null;
        }
        if (!this.adsManager.loadChecker.canShowAd(AdType.Banner, scene)) {
            log.debug("Skip showAd, should not show");
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return null;
        }

        final AdView adView = new AdView(hostActivity);
        BannerAdHandle handle = new BannerAdHandle(scene, adView);
        // Posting defers the setup to the container's message queue, after the current pass, so
        // BannerAdLoader reads the width the container has by then.
        adContainer.post(new BannerAdLoader(this, adView, adUnitId, adContainer, scene, showListener));

        // The handle is returned before the ad loads; a later load failure reaches the caller only
        // through the callback.
        return handle;
    }

    /**
     * Wraps the AdView created by one showAd call so the caller controls its lifecycle; the scene
     * is kept only for log messages.
     */
    public static class BannerAdHandle implements AdManager.BannerAd {
        public final String scene;
        public final AdView adView;

        public BannerAdHandle(String scene, AdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public void destroy() {
            log.debug("==> destroy, scene: " + this.scene);
            this.adView.destroy();
        }

        @Override
        public void pause() {
            log.debug("==> pause, scene: " + this.scene);
            this.adView.pause();
        }

        @Override
        public void resume() {
            log.debug("==> resume, scene: " + this.scene);
            this.adView.resume();
        }
    }

}
