/*
 * Shows a native ad that the inherited ad, adLoader and impressionId fields already hold, and
 * reports showings and clicks to the AdsCore listeners. showAd checks the scene policy and
 * readiness, then sets click and revenue listeners and the local extras on the loader. It renders
 * the ad into a new MaxNativeAdView built from the caller's view ids and puts that view into the
 * container in place of its old content. destroy frees the ad and unregisters the presenter.
 */
package app.ads4;

import android.content.Context;
import android.view.ViewGroup;

import com.velvotra.core.AdPresenterRegistry;
import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import app.ads3.NativeAdViewBinder;
import app.log.Logger2;

public class MaxNativePresenter extends AdManager.NativeAdPresenter<MaxAd, MaxNativeAdLoader, Void> {
    public static final Logger2 logger = new Logger2("MaxNativeAdPresenter");
    public final AdsCore appListeners;
    public final AdManager director = AdManager.getInstance();

    public MaxNativePresenter(AdsCore appListeners) {
        this.appListeners = appListeners;
    }

    @Override
    public boolean isReady() {
        // Ready means only that an ad object is held; unlike the interstitial there is no age
        // limit.
        return this.ad != null;
    }

    @Override
    public void showAd(final ViewGroup viewGroup, NativeAdViewBinder viewIds, final String str, AdManager.ShowCallback showListener) {
        if (!this.director.loadChecker.canShowAd(AdType.Native, str)) {
            logger.info("Skip showAd, should not show");
            if (showListener != null) {
                showListener.onAdFailedToShow();
                return;
            }
            return;
        }
        // The impression id comes from the presenter, so every event of this showing carries that
        // one value.
        final String str2 = this.impressionId;
        if (!isReady()) {
            logger.error("Native Ad is not ready, fail to show", null);
            if (showListener != null) {
                showListener.onAdFailedToShow();
                return;
            }
            return;
        }
        this.adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                MaxNativePresenter.logger.info("==> onNativeAdClicked");
                AdsCore registry = MaxNativePresenter.this.appListeners;
                if (!registry.listeners.isEmpty()) {
                    for (AdManager.AdEventListener eventListener : registry.listeners) {
                        eventListener.onAdClicked(AdType.Native, str, str2);
                    }
                }
            }
        });
        this.adLoader.setRevenueListener(new NativeRevenueListener(this, viewGroup, str, str2));
        this.adLoader.setLocalExtraParameter("scene", str);
        this.adLoader.setLocalExtraParameter("impression_id", str2);
        Context context = viewGroup.getContext();
        // Copies each id from the caller's binder into the MAX binder, with layoutId as the ad's
        // root layout.
        MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(viewIds.layoutId).setTitleTextViewId(viewIds.titleTextId).setBodyTextViewId(viewIds.bodyTextId).setIconImageViewId(viewIds.iconImageId).setMediaContentViewGroupId(viewIds.mediaContainerId).setOptionsContentViewGroupId(viewIds.optionsContainerId).setCallToActionButtonId(viewIds.callToActionId).build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(build, context);
        this.adLoader.render(nativeAdView, this.ad);
        // The container is emptied so only the ad view remains; it must already have layout
        // params, whose width and height are copied to the new view.
        viewGroup.removeAllViews();
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        // Showing is reported as soon as the view is added, not from an SDK display callback.
        if (showListener != null) {
            showListener.onAdShowed();
        }
        AdsCore registry = this.appListeners;
        if (!registry.listeners.isEmpty()) {
            for (AdManager.AdEventListener eventListener : registry.listeners) {
                eventListener.onAdShowed(AdType.Native, str, str2);
            }
        }
    }

    @Override
    public void destroy() {
        // Marks the presenter destroyed, frees the ad through the loader when one exists and
        // removes this presenter from the shared registry.
        destroyed = true;
        MaxNativeAdLoader loader = this.adLoader;
        if (loader != null) {
            loader.destroy(this.ad);
        }
        AdPresenterRegistry.getInstance().presenters.remove(this);
    }
}
