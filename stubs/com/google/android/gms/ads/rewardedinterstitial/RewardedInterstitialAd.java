// Stand-in for Google Mobile Ads' RewardedInterstitialAd: a blank ad that shows an empty screen the user closes and grants no reward.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedInterstitialAd extends BlankFullScreenAd {
    RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        deliver(context, adUnitId, new RewardedInterstitialAd(adUnitId) {}, callback);
    }

    /** Nothing was watched, so the listener is never told of a reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showBlank(activity);
    }
}
