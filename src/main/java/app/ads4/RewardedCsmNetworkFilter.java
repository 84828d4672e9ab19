/*
 * Binds one ad unit id to two callbacks: as an AdsCore notifier it sends a rewarded ad event using
 * the id as the scene, and as a predicate it passes an SMARewardedNetworkEvent with the id to
 * RewardedCsmAdLoader.c.
 */
package app.ads4;

import com.velvotra.core.model.AdType;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

public final class RewardedCsmNetworkFilter implements com.velvotra.core.AdsCore.Notifier, Predicate {
	public final String adUnitId;

	public RewardedCsmNetworkFilter(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public void notifyListener(com.velvotra.core.AdManager.AdEventListener listener) {
		String scene = adUnitId;
		listener.onAdEvent(AdType.Rewarded, scene);
	}

	@Override
	public boolean test(Object smaRewardedNetworkEvent) {
		return RewardedCsmAdLoader.c(adUnitId, (SMARewardedNetworkEvent) smaRewardedNetworkEvent);
	}
}
