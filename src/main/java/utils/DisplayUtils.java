package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad switches the ads debug screen keeps in the ad_config preferences.
 */
public class DisplayUtils {

    /**
     * The host's own switch for ads, on unless turned off.
     */
    public static boolean isAdEnabledByHost(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return preferences == null || preferences.getBoolean("is_ads_enabled", true);
    }

    /**
     * Google's test unit ids replace the app's own.
     */
    public static boolean shouldUseTestAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return preferences != null && preferences.getBoolean("is_test_ads_enabled", false);
    }
}
