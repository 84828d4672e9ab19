/*
 * AdManager's loadNativeAd and showBannerAd add to these two lists while mediationInitialized is
 * false and hand the new entry back as the caller's handle. Until adHandle is filled in, each
 * entry answers with defaults: not ready, a failed show, or a pause or resume that does nothing.
 * destroy takes the entry off its list and passes the call on when a real ad is already attached.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ads3.NativeAdViewBinder;
import app.log.Logger2;

/**
 * Native and banner requests made before the mediation had started. Each entry is the handle its
 * caller holds; once MediationInitCallback replays the request, the entry hands on to the real
 * presenter or banner it got back.
 */
public class PendingAds {
    public static final Logger2 LOG = new Logger2("PendingAds");

    public final List<PendingNativeAd> pendingNativeAds = new ArrayList<>();
    public final List<PendingBannerAd> pendingBannerAds = new ArrayList<>();

    /**
     * Stands in for a native presenter; its ad, adLoader and holder stay unset, and pause and
     * resume are the inherited no-ops.
     */
    public static class PendingNativeAd extends AdManager.NativeAdPresenter<Object, Object, Object> {
        public AdManager.NativeAdPresenter<?, ?, ?> adHandle;

        public PendingNativeAd(AdManager.NativeAdLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean isReady() {
            // False until adHandle is set, then whatever the real presenter reports.
            return adHandle != null && adHandle.isReady();
        }

        @Override
        public void showAd(ViewGroup container, NativeAdViewBinder viewBinder, String scene, AdManager.ShowCallback callback) {
            // With no real presenter yet there is nothing to put in the container, so the show
            // callback hears onAdFailedToShow at once; a null callback makes the call do nothing.
            if (adHandle != null) {
                adHandle.showAd(container, viewBinder, scene, callback);
            } else if (callback != null) {
                callback.onAdFailedToShow();
            }
        }

        @Override
        public void destroy() {
            // Marks the entry destroyed and drops it from AdManager's pending list, so it is no
            // longer among the kept requests; a real presenter already attached is destroyed as
            // well.
            destroyed = true;
            AdManager.getInstance().pendingAds.pendingNativeAds.remove(this);
            if (adHandle != null) {
                adHandle.destroy();
            }
        }
    }

    public static class PendingBannerAd implements AdManager.BannerAd {
        /**
         * Each showBannerAd argument is kept so the same request can be made again with the same
         * activity, container, scene and callback.
         */
        public final Activity activity;
        public final ViewGroup container;
        public final String scene;
        public final AdManager.BannerAdCallback callback;
        public AdManager.BannerAd adHandle;

        public PendingBannerAd(Activity activity, ViewGroup container, String scene, AdManager.BannerAdCallback callback) {
            this.activity = activity;
            this.container = container;
            this.scene = scene;
            this.callback = callback;
        }

        @Override
        public void destroy() {
            AdManager.getInstance().pendingAds.pendingBannerAds.remove(this);
            if (adHandle != null) {
                adHandle.destroy();
            }
        }

        @Override
        public void pause() {
            // A pause or resume made before adHandle is set is dropped, not remembered for the
            // real banner.
            if (adHandle != null) {
                adHandle.pause();
            }
        }

        @Override
        public void resume() {
            if (adHandle != null) {
                adHandle.resume();
            }
        }
    }
}
