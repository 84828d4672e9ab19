// Stand-in for the Unity Ads SDK (SCAR adapter)'s ScarRewardedAdLoader: a rewarded load: no ad network here, so the handler hears that it failed.
package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import model.AdInfo;
import model.AdLoadCallback;

public class ScarRewardedAdLoader {
    private final AdInfo adInfo;
    private final ScarRewardedAdHandler handler;

    public ScarRewardedAdLoader(Context context, Object queryInfo, AdInfo adInfo, Object config, ScarRewardedAdHandler handler) {
        this.adInfo = adInfo;
        this.handler = handler;
    }

    public void load(AdLoadCallback callback) {
        if (handler != null) {
            handler.onAdFailedToLoad(3, "No fill for " + adInfo.adUnitId);
        }
    }
}
