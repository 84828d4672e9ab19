// Stand-in for the Smaato SDK's rewarded EventListener.
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdFailedToLoad(RewardedRequestError error);

    void onAdStarted(RewardedInterstitialAd ad);

    void onAdClicked(RewardedInterstitialAd ad);

    void onAdReward(RewardedInterstitialAd ad);

    void onAdClosed(RewardedInterstitialAd ad);

    void onAdTTLExpired(RewardedInterstitialAd ad);
}
