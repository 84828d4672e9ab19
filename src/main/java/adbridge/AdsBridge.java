package adbridge;

import android.content.Context;

import com.velvotra.core.AdManager;

import ads.revenue.AdRevenueInfo;
import analytics.EventTracker;

/**
 * Carries the ad manager's revenue reports (ILRD) to analytics: each paid impression goes out as
 * an ad_impression event.
 */
public class AdsBridge {
    public static volatile AdsBridge instance;

    public Context context;
    public AdsBridgeHelper helper;
    public AdManager adManager;
    public final AdManager.AdEventListener adListener = new AdManager.AdEventListener() {
        @Override
        public void onAdRevenuePaid(AdRevenueInfo adRevenueInfo) {
            EventTracker.getInstance().sendEvent("ad_impression", helper.toEventParams(adRevenueInfo));
        }
    };
}
