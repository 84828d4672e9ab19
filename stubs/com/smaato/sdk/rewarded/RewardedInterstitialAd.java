// Stand-in for the Smaato SDK's RewardedInterstitialAd; the stand-in never loads one.
package com.smaato.sdk.rewarded;

public abstract class RewardedInterstitialAd {
}
