/*
 * Holds four untyped values whose meaning depends on the interface called. As a MAX revenue
 * listener they are the rewarded provider, activity, scene and impression id, passed to
 * IlrdReporter with the provider's AdsCore. As a consumer they are cast to the first four
 * arguments of WrapperResolver.b, with the consumed result last.
 */
package app.ads4;

import android.app.Activity;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Objects;
import java.util.Set;

public final class RewardedRevenueHandler implements MaxAdRevenueListener, NonNullConsumer {
	/**
	 * Fields are Object so one instance serves either role. Casts happen per call, so using an
	 * instance in the wrong role throws ClassCastException.
	 */
	public final Object provider;
	public final Object activity;
	public final Object scene;
	public final Object impressionId;

	public RewardedRevenueHandler(Object provider, Object activity, Object scene, Object impressionId) {
		this.provider = provider;
		this.activity = activity;
		this.scene = scene;
		this.impressionId = impressionId;
	}

	@Override
	public void onAdRevenuePaid(MaxAd ad) {
		MaxRewardedProvider provider = (MaxRewardedProvider) this.provider;
		Activity activity = (Activity) this.activity;
		String scene = (String) this.scene;
		String impressionId = (String) this.impressionId;

		// Fails fast with a NullPointerException before reporting if no provider was stored.
		Objects.requireNonNull(provider);
		IlrdReporter.reportIlrd(activity, AdType.Rewarded, ad, scene, impressionId, provider.config);
	}

	@Override
	public void accept(Object vastResult) {
		WrapperResolver.b(
				(Set) provider, (VastResult.Builder) activity, (ParseResult) scene, (NonNullConsumer) impressionId, (VastResult) vastResult);
	}
}
