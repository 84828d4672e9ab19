// Stand-in for the Unity Ads SDK (SCAR adapter)'s ScarBannerAdLoader: a banner load: no ad network here, so the listener hears that it failed.
package scar;

import android.content.Context;
import android.widget.RelativeLayout;

import core.BannerAdListener;
import model.AdInfo;
import model.AdLoadCallback;

public class ScarBannerAdLoader {
    private final AdInfo adInfo;
    private final BannerAdListener listener;

    public ScarBannerAdLoader(Context context, Object queryInfo, RelativeLayout layout, AdInfo adInfo, int refreshRateSeconds,
            int position, Object config, BannerAdListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public void load(AdLoadCallback callback) {
        if (listener != null) {
            listener.onAdFailedToLoad(3, "No fill for " + adInfo.adUnitId);
        }
    }
}
