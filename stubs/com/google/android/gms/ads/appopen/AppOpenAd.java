// Stand-in for Google Mobile Ads' AppOpenAd: loads a blank app-open ad that shows as an empty screen the user closes.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

public abstract class AppOpenAd extends BlankFullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Unlike the SDK, the request and orientation are ignored and no server is asked. Any
        // context and non-empty unit id load a blank ad.
        deliver(context, adUnitId, new AppOpenAd(adUnitId) {}, callback);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        deliver(context, adUnitId, new AppOpenAd(adUnitId) {}, callback);
    }

    public void show(Activity activity) {
        showBlank(activity);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
