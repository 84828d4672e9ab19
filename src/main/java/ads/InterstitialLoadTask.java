/*
 * Runnable that starts an interstitial ad load and, only when the callback reports a loaded ad,
 * stores the loader in the owning ScarAdLoader's loaders keyed by the ad unit id.
 */
package ads;

import scar.ScarInterstitialAdLoader;

import model.AdInfo;
import model.AdLoadCallback;

public class InterstitialLoadTask implements Runnable {
    public final ScarAdLoader owner;
    public final ScarInterstitialAdLoader loader;
    public final AdInfo adInfo;
    public InterstitialLoadTask(ScarAdLoader owner, ScarInterstitialAdLoader loader, AdInfo adInfo) {
        this.owner = owner;
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        loader.load(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                owner.loaders.put(adInfo.adUnitId, loader);
            }
        });
    }
}
