/*
 * Runnable that starts a rewarded ad load and, only once onAdLoaded fires, registers the loader in
 * the owning ScarAdLoader's loaders under the ad unit id.
 */
package ads;

import scar.ScarRewardedAdLoader;

import model.AdInfo;
import model.AdLoadCallback;

public class RewardedLoadTask implements Runnable {
    public final ScarAdLoader owner;
    public final ScarRewardedAdLoader loader;
    public final AdInfo adInfo;

    public RewardedLoadTask(ScarAdLoader owner, ScarRewardedAdLoader loader, AdInfo adInfo) {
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
