/*
 * Renders the native ad held by the presenter into a caller-supplied container; ad, holder and
 * impressionId come from AdManager.NativeAdPresenter. showAd checks the load checker and that an
 * ad is bound, then tags the holder with the placement and impression id and registers a
 * paid-event handler. It inflates the binder's layout into a NativeAdView, binds the media, icon,
 * headline, body and call-to-action views, and replaces the container's children with that view.
 * destroy marks the presenter destroyed, destroys the ad and removes the presenter from
 * AdPresenterRegistry.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdPresenterRegistry;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads3.NativeAdViewBinder;
import app.log.Logger2;

/**
 * Shows a loaded AdMob native ad inside a container view.
 */
public class AdmobNativeAdPresenter extends AdManager.NativeAdPresenter<NativeAd, Void, AdmobNativeAdProvider.NativeAdListener> {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdPresenter");

    public final AdsCore adManager;
    public final AdManager adController;

    public AdmobNativeAdPresenter(AdsCore adManager) {
        this.adManager = adManager;
        this.adController = AdManager.getInstance();
    }

    @Override
    public boolean isReady() {
        // Readiness here is only a bound ad; unlike the interstitial provider, no age check
        // applies.
        return ad != null;
    }

    @Override
    public void showAd(ViewGroup adViewContainer, NativeAdViewBinder nativeAdLayout, String placement, AdManager.ShowCallback listener) {
        if (!adController.loadChecker.canShowAd(AdType.Native, placement)) {
            LOG.debug("Skip showAd, should not show");

            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        if (!isReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);

            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // The holder's scene and impressionId are overwritten on every show, so they always
        // reflect the most recent placement.
        AdmobNativeAdProvider.NativeAdListener adHolder = this.holder;
        adHolder.scene = placement;
        adHolder.impressionId = this.impressionId;

        com.google.android.gms.ads.nativead.NativeAd ad = this.ad;
        // The handler gets the container to supply a Context and the presenter to read the
        // configured native ad unit id.
        ad.setOnPaidEventListener(new AdmobPaidEventHandler(this, adViewContainer, ad, placement, adHolder.impressionId));

        LayoutInflater inflater = LayoutInflater.from(adViewContainer.getContext());

        NativeAdView adView = new NativeAdView(adViewContainer.getContext());
        // Inflating with adView as the root attaches the layout to it, and inflate then returns
        // that root, so the lookups below search the whole inflated layout.
        View adWrapperView = inflater.inflate(nativeAdLayout.layoutId, adView);

        // Set the media view.
        int mediaContainerId = nativeAdLayout.mediaContainerId;
        ViewGroup mediaContainer = adWrapperView.findViewById(mediaContainerId);
        // The media slot is optional: if the layout has no view with mediaContainerId, no
        // MediaView is created or registered.
        if (mediaContainer != null) {
            MediaView mediaView = new MediaView(adViewContainer.getContext());
            mediaContainer.addView(mediaView);
            adView.setMediaView(mediaView);
        }

        // Set other ad assets.
        // Set the icon view
        com.google.android.gms.ads.nativead.NativeAd.Image icon = ad.getIcon();
        // The icon is bound only when the ad supplies one; in that case the layout must contain
        // iconImageId.
        if (icon != null) {
            ImageView iconView = adWrapperView.findViewById(nativeAdLayout.iconImageId);
            iconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconView);
        }

        // Set the headline
        TextView headlineView = adWrapperView.findViewById(nativeAdLayout.titleTextId);
        headlineView.setText(ad.getHeadline());
        adView.setHeadlineView(headlineView);

        // Set the body text
        TextView bodyView = adWrapperView.findViewById(nativeAdLayout.bodyTextId);
        bodyView.setText(ad.getBody());
        adView.setBodyView(bodyView);

        // Set the CTA
        Button ctaView = adWrapperView.findViewById(nativeAdLayout.callToActionId);
        ctaView.setText(ad.getCallToAction());
        adView.setCallToActionView(ctaView);

        // The ad is bound only after every asset view has been registered on adView.
        adView.setNativeAd(ad);
        adViewContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = adViewContainer.getLayoutParams();
        // The ad view copies the width and height from the container's own layout params, so the
        // container must already have params when showAd runs.
        adViewContainer.addView(adView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));

        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void destroy() {
        // The flag is set before the ad is released, so any check of destroyed sees the presenter
        // as finished first.
        destroyed = true;
        Object ad = this.ad;
        if (ad != null) {
            ((NativeAd) ad).destroy();
        }

        com.velvotra.core.AdPresenterRegistry.getInstance().presenters.remove(this);
    }
}
