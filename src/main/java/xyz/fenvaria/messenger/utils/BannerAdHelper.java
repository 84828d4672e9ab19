/*
 * Hides a screen's ad area when the caller's check or the ad manager refuses the scene. Otherwise
 * it shows the area, puts the caller's placeholder into the card container and asks the ad manager
 * for a banner there. The banner's callbacks remove the placeholder when it shows, or hide the
 * area when it fails.
 */
package xyz.fenvaria.messenger.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;

import app.log.Logger2;

/**
 * One screen's bottom banner: a placeholder holds the slot until the banner shows, and the slot is
 * hidden when the banner may not show or fails to.
 */
public class BannerAdHelper {
    public static final Logger2 LOG = Logger2.forClass(BannerAdHelper.class);

    public final Activity activity;
    /**
     * Holds the banner handle the ad manager returns; it stays null when no banner was requested.
     */
    public AdManager.BannerAd bannerAd;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }

    public static BannerAdHelper newInstance(Activity activity) {
        return new BannerAdHelper(activity);
    }

    /**
     * adContainer is the whole ad area; the banner goes into cardContainer inside it.
     */
    public void loadAndShowAd(Activity activity, String scene, ViewGroup adContainer, ViewGroup cardContainer,
                              boolean collapsible, BannerAdLoadAndShowCallback callback) {
        // The caller's own check runs first; when it refuses, the ad manager is not asked at all.
        if (!callback.isShouldShowAdWithExternalCustomCheck() || !AdManager.getInstance().isAdAllowed(AdType.Banner, scene)) {
            LOG.debug("No banner for scene " + scene);
            adContainer.setVisibility(View.GONE);
            callback.onNoNeedToLoadAd();
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        // Inflated without attaching, so it takes the card container's layout parameters, then
        // added by hand; the banner is later shown in this same container.
        View placeholder = LayoutInflater.from(activity).inflate(callback.getPlaceholderLayoutResId(), cardContainer, false);
        cardContainer.addView(placeholder);
        bannerAd = AdManager.getInstance().showBannerAd(activity, cardContainer, scene, new AdManager.BannerAdCallback() {
            @Override
            public boolean isCollapsible() {
                return collapsible;
            }

            @Override
            public void onAdShowed() {
                cardContainer.removeView(placeholder);
            }

            @Override
            public void onAdFailedToShow() {
                // Failure hides the outer area, not just the card, so neither a blank slot nor the
                // leftover placeholder stays on screen.
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    public interface BannerAdLoadAndShowCallback {
        boolean isShouldShowAdWithExternalCustomCheck();

        @LayoutRes
        int getPlaceholderLayoutResId();

        void onNoNeedToLoadAd();
    }
}
