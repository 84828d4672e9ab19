// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: the view a native ad is drawn in; it inflates the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.layoutResourceId != 0) {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        }
    }

    // An SDK-internal step the app's dispatcher can name; with no ad there is nothing to do
    public static void c(MaxNativeAdView view) {
    }

    public MaxNativeAdViewBinder getBinder() {
        return binder;
    }
}
