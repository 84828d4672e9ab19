// Stand-in for the Unity Ads SDK (SCAR adapter)'s ScarInterstitialAdLoader: a interstitial load: no ad network here, so the handler hears that it failed.
package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import model.AdInfo;
import model.AdLoadCallback;

public class ScarInterstitialAdLoader {
    private final AdInfo adInfo;
    private final ScarInterstitialAdHandler handler;

    public ScarInterstitialAdLoader(Context context, Object queryInfo, AdInfo adInfo, Object config, ScarInterstitialAdHandler handler) {
        this.adInfo = adInfo;
        this.handler = handler;
    }

    public void load(AdLoadCallback callback) {
        if (handler != null) {
            handler.onAdFailedToLoad(3, "No fill for " + adInfo.adUnitId);
        }
    }
}
