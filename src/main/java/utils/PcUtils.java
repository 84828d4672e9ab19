/*
 * getDeviceId returns the region from preferences when a fake region is set and non-empty, and
 * otherwise returns the region AppInfo reports.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

import util.AppInfo;
import app.log.Logger2;
import app.settings.AppPreferences;

public class PcUtils {
    public static final Logger2 logger = new Logger2("PCUtils");

    public static String getDeviceId(Context context) {
        // The preference is read twice, once to test it and once to return it.
        if (!TextUtils.isEmpty(AppPreferences.getFakeRegion(context))) {
            return AppPreferences.getFakeRegion(context);
        } else {
            return AppInfo.getRegion(context);
        }
    }
}
