/*
 * Stores four untyped fields whose meaning depends on which interface method is called.
 * onPaidEvent reads them as the AdMob rewarded provider, ad, placement name and ad unit, and
 * reports the paid value. a(Activity) casts the same fields to other types and forwards them with
 * the activity.
 */
package app.ads2;

import android.app.Activity;

import com.velvotra.core.model.AdType;
import com.applovin.impl.dc_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedPaidEventListener implements OnPaidEventListener, com.applovin.impl.r_2.b {
	public final Object owner;
	public final Object rewardedAd;
	public final Object placementName;
	public final Object adUnit;

	public RewardedPaidEventListener(Object owner, Object rewardedAd, Object placementName, Object adUnit) {
		this.owner = owner;
		this.rewardedAd = rewardedAd;
		this.placementName = placementName;
		this.adUnit = adUnit;
	}

	@Override
	public void onPaidEvent(AdValue adValue) {
		AdmobRewardedProvider provider = (AdmobRewardedProvider) this.owner;

		RewardedAd rewardedAd = (RewardedAd) this.rewardedAd;
		String placementName = (String) this.placementName;
		String adUnit = (String) this.adUnit;

		// The ad unit id comes from the RewardedAd itself, while the stored adUnit string is
		// passed on as a separate argument.
		AdRevenueReporter.report(provider.appContext, AdType.Rewarded, rewardedAd.getAdUnitId(),
				rewardedAd.getResponseInfo(), adValue, placementName, adUnit, provider.adsCore);
	}

	@Override
	public void a(Activity activity) {
		com.applovin.impl.x_2.b((dc_2) this.owner, (com.applovin.impl.z_2) this.rewardedAd,
				(com.applovin.impl.a0) this.placementName, (com.applovin.impl.sdk.j_2) this.adUnit,
				(MaxDebuggerAdUnitDetailActivity) activity);
	}
}
