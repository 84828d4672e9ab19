// Stand-in for the Unity Ads SDK (SCAR adapter)'s BaseAdLoader: the common part of the SCAR ad loaders.
package core;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.AdInfo;

public abstract class BaseAdLoader {
    public final ServiceProvider<AdService> services;
    public final Map<String, Object> loaders = new ConcurrentHashMap<>();
    public Object generator;
    public Object config;

    public BaseAdLoader(ServiceProvider<AdService> services) {
        this.services = services;
    }

    public abstract void loadRewardedAd(Context context, AdInfo adInfo, ScarRewardedAdHandler listener);

    public abstract void loadInterstitialAd(Context context, AdInfo adInfo, ScarInterstitialAdHandler listener);

    public abstract void loadBannerAd(Context context, RelativeLayout relativeLayout, AdInfo adInfo, int refreshRateSeconds,
            int position, BannerAdListener listener);
}
