// Stand-in for the AppLovin MAX SDK's MaxAdFormat: ad formats; only the banner's adaptive size is used.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);

    private final String label;
    private final int heightDp;

    private MaxAdFormat(String label, int heightDp) {
        this.label = label;
        this.heightDp = heightDp;
    }

    // The full screen width, and the format's standard height, in dp
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AppLovinSdkUtils.Size(Math.round(metrics.widthPixels / metrics.density), heightDp);
    }

    public String getLabel() {
        return label;
    }
}
