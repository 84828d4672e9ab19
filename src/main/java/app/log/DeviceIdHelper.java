package app.log;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import app.remoteconfig.RemoteConfigManager;
import common.AppContext;

/** Facts about this device the app's screens decide by: its id, whether it is a TV, whether ads show. */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The least time between two pro promotion pages: one day. */
    public static long getIntervalMillis() {
        return TimeUnit.DAYS.toMillis(1);
    }

    /** A TV, whose screens show folders without the "no folder" entry. */
    public static boolean isSpecialDevice() {
        UiModeManager uiModeManager = (UiModeManager) AppContext.context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Whether ad areas show on this device: ads are on in remote config (ads_IsAdEnabled, on by default). */
    public static boolean shouldShowAds() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        return config.getBoolean(config.buildKey("ads", "IsAdEnabled"), true);
    }
}
