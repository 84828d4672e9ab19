/*
 * Receives AdMob events for one banner load and relays them. Load failures and impressions reach
 * the optional show callback, while clicks and impressions reach every AdsCore listener, tagged
 * with the scene and the provider's session id. A successful load gives the provider a new session
 * id before dispatching MultiPredicate.KIND_0 through AdsCore, so later impressions, clicks and
 * paid events share that id.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.UUID;

public class BannerAdListener extends AdListener {
    public final AdmobBannerProvider provider;
    public final String scene;
    public final AdManager.ShowCallback listener;

    public BannerAdListener(AdmobBannerProvider provider, String scene, final AdManager.ShowCallback listener) {
        this.provider = provider;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        AdmobBannerProvider.log.debug("==> onAdClicked");
        AdsCore notifier = this.provider.adsCore;
        String scene = this.scene;
        if (!notifier.listeners.isEmpty()) {
            for (AdManager.AdEventListener stateListener : notifier.listeners) {
                // The session id is read at click time, so it is whichever id the latest banner
                // load on this provider assigned.
                stateListener.onAdClicked(AdType.Banner, scene, this.provider.sessionId);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        AdmobBannerProvider.log.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage() + ", scene: " + this.scene, null);
        if (this.listener != null) {
            this.listener.onAdFailedToShow();
        }
    }

    @Override
    public void onAdImpression() {
        AdmobBannerProvider.log.debug("==> onAdImpression, scene: " + this.scene);
        if (this.listener != null) {
            // The show callback hears of success at impression, not at load, so an ad that loads
            // but is never displayed is not reported as shown.
            this.listener.onAdShowed();
        }
        AdsCore notifier = this.provider.adsCore;
        String scene = this.scene;
        if (!notifier.listeners.isEmpty()) {
            for (AdManager.AdEventListener stateListener : notifier.listeners) {
                stateListener.onAdImpression(AdType.Banner, scene, this.provider.sessionId);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        AdmobBannerProvider.log.debug("==> onAdLoaded, scene: " + this.scene);
        this.provider.sessionId = UUID.randomUUID().toString();
        this.provider.adsCore.dispatch(MultiPredicate.KIND_0);
    }
}
