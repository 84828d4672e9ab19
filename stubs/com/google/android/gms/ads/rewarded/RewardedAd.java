// Stand-in for Google Mobile Ads' RewardedAd: a blank rewarded ad; it shows an empty screen the user closes and grants no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends BlankFullScreenAd {
    RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(context, adUnitId, new RewardedAd(adUnitId) {}, callback);
    }

    /** Nothing was watched, so the listener is never told of a reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showBlank(activity);
    }
}
