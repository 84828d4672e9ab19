/*
 * Ad loader that builds a loader for rewarded, interstitial or banner ads and defers its load call
 * through DisplayUtils.execute. The constructor creates one EventDispatcher and hands it both to
 * this class and to the QueryGeneratorImpl it sets as the inherited generator. Each load method
 * then reads the QueryInfo for an ad unit id from that same dispatcher. The inherited config goes
 * to every loader. Rewarded and interstitial loaders are recorded in loaders after a successful
 * load; banner loaders are not.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import scar.ScarBannerAdLoader;
import scar.ScarInterstitialAdLoader;
import scar.ScarRewardedAdLoader;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import query.QueryGeneratorImpl;

import events.EventDispatcher;

import ads2.DisplayUtils;

import core.AdService;
import core.BannerAdListener;
import core.BaseAdLoader;
import core.ServiceProvider;

import model.AdInfo;

public class ScarAdLoader extends BaseAdLoader {

    public EventDispatcher queryGenerator;

    public ScarAdLoader(ServiceProvider<AdService> services) {
        super(services);
        this.queryGenerator = new EventDispatcher();
        // The generator wraps the same dispatcher that lookup reads in the load methods below.
        this.generator = new QueryGeneratorImpl(queryGenerator);
    }

    @Override
    public void loadRewardedAd(Context context, AdInfo adInfo, ScarRewardedAdHandler listener) {
        final ScarRewardedAdLoader loader = new ScarRewardedAdLoader(context,
            (QueryInfo) queryGenerator.lookup(adInfo.adUnitId),
            adInfo, config, listener);

        // The loader is built on the calling thread; only its load call runs inside the task.
        DisplayUtils.execute(new RewardedLoadTask(this, loader, adInfo));
    }

    @Override
    public void loadInterstitialAd(Context context, AdInfo adInfo, ScarInterstitialAdHandler listener) {
        final ScarInterstitialAdLoader loader = new ScarInterstitialAdLoader(context,
            (QueryInfo) queryGenerator.lookup(adInfo.adUnitId),
            adInfo, config, listener);

        DisplayUtils.execute(new InterstitialLoadTask(this, loader, adInfo));
    }

    @Override
    public void loadBannerAd(Context context, RelativeLayout relativeLayout, AdInfo adInfo, int refreshRateSeconds, int position,
        BannerAdListener listener) {
        final ScarBannerAdLoader bannerLoader = new ScarBannerAdLoader(
            context,
            (QueryInfo) queryGenerator.lookup(adInfo.adUnitId),
            relativeLayout,
            adInfo,
            refreshRateSeconds,
            position,
            config, listener);
        DisplayUtils.execute(new Runnable() {
            @Override
            public void run() {
                // With a null callback, a loaded banner is never added to loaders.
                bannerLoader.load(null);
            }
        });
    }
}
