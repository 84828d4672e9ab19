/*
 * Receives the MAX banner view's callbacks for one shown banner and relays them. Display success
 * or failure goes to the caller's optional ShowCallback, while clicks, shows and loads go to every
 * event listener on the owning provider's hub, tagged with the banner type. Each load mints a
 * fresh impression id and stores it on the provider and on the view, so later show, click and
 * revenue events carry the id of the latest load. Expand, collapse and hide are only logged.
 */
package app.ads4;

import androidx.activity.c0;

import app.log.Logger2;
import app.util.LogMessageBuilder;
import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.UUID;

public class BannerAdListener implements MaxAdViewAdListener {
    public final MaxAdView adView;
    public final AdManager.ShowCallback listener;
    /**
     * Shared provider; its impressionId is read and rewritten here, so all banners from one
     * provider share a single current id.
     */
    public final MaxBannerProvider owner;
    public final String scene;

    public BannerAdListener(MaxBannerProvider owner, String scene, MaxAdView adView, AdManager.ShowCallback listener) {
        this.owner = owner;
        this.scene = scene;
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Logger2 logger = MaxBannerProvider.logger;
        c0.l(LogMessageBuilder.newBuilder("==> onAdClicked, scene: "), this.scene, logger);
        AdsCore eventHub = this.owner.config;
        String scene = this.scene;
        if (!eventHub.listeners.isEmpty()) {
            for (AdManager.AdEventListener eventListener : eventHub.listeners) {
                // The id passed is whatever the latest onAdLoaded of any banner from this provider
                // stored, not necessarily this banner's.
                eventListener.onAdClicked(AdType.Banner, scene, this.owner.impressionId);
            }
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        MaxBannerProvider.logger.debug("==> onAdCollapsed");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Logger2 logger = MaxBannerProvider.logger;
        c0.l(LogMessageBuilder.newBuilder("==> onAdDisplayFailed, errCode: ").append(maxError.getCode()).append(", errMsg: ").append(maxError.getMessage()).append(", scene: "), this.scene, logger);
        AdManager.ShowCallback showCallback = this.listener;
        if (showCallback != null) {
            // Display failure maps to the same onAdFailedToShow as load failure, so the caller
            // cannot tell the two apart.
            showCallback.onAdFailedToShow();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Logger2 logger = MaxBannerProvider.logger;
        c0.l(LogMessageBuilder.newBuilder("==> onAdDisplayed, scene: "), this.scene, logger);
        AdManager.ShowCallback showCallback = this.listener;
        if (showCallback != null) {
            // The caller's callback is told before the hub listeners.
            showCallback.onAdShowed();
        }
        AdsCore eventHub = this.owner.config;
        String scene = this.scene;
        if (!eventHub.listeners.isEmpty()) {
            for (AdManager.AdEventListener eventListener : eventHub.listeners) {
                eventListener.onAdShowed(AdType.Banner, scene, this.owner.impressionId);
            }
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        MaxBannerProvider.logger.debug("==> onAdExpanded");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Logger2 logger = MaxBannerProvider.logger;
        c0.l(LogMessageBuilder.newBuilder("==> onAdHidden, scene: "), this.scene, logger);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Logger2 logger = MaxBannerProvider.logger;
        c0.l(LogMessageBuilder.newBuilder("==> onAdLoadFailed, errCode: ").append(maxError.getCode()).append(", errMsg: ").append(maxError.getMessage()).append(", scene: "), this.scene, logger);
        AdManager.ShowCallback showCallback = this.listener;
        if (showCallback != null) {
            // Load failure also arrives as onAdFailedToShow; nothing is sent to the hub listeners
            // here.
            showCallback.onAdFailedToShow();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        MaxBannerProvider.logger.debug(LogMessageBuilder.newBuilder("==> onAdLoaded, scene: ").append(this.scene).append(", revenue: ").append(maxAd.getRevenue()).toString());
        // Each load replaces the provider-wide id, so every loaded ad from any banner of this
        // provider gets a new one.
        this.owner.impressionId = UUID.randomUUID().toString();
        // The same id is attached to the view under "impression_id", keeping the view's extras in
        // step with the provider field.
        this.adView.setLocalExtraParameter("impression_id", this.owner.impressionId);
        AdsCore eventHub = this.owner.config;
        if (!eventHub.listeners.isEmpty()) {
            for (AdManager.AdEventListener eventListener : eventHub.listeners) {
                // Load events carry only the ad type, without scene or impression id.
                eventListener.onAdLoaded(AdType.Banner);
            }
        }
    }
}
