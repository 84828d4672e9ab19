// Stand-in for Google Mobile Ads' InterstitialAd: loads a blank interstitial that shows as an empty screen the user closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

public abstract class InterstitialAd extends BlankFullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(context, adUnitId, new InterstitialAd(adUnitId) {}, callback);
    }

    public void show(Activity activity) {
        showBlank(activity);
    }
}
