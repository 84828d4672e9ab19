package adregion;

import android.text.TextUtils;

import java.util.Locale;

import app.callback.AdsUnitIdsConfig;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager;

/**
 * Ad settings by region (or build channel) from remote config's ads section.
 */
public class AdsRegionConfig {

    /**
     * The unit ids the JSON object under ads_{groupKey} holds for this value, e.g.
     * {"RU": {"mediation": "max", ...}} under ads_RegionUnitIds; null when it holds none.
     */
    public static AdsUnitIdsConfig findUnitIds(String groupKey, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        ConfigObject group = remoteConfigManager.getRawJsonObject(remoteConfigManager.buildKey("ads", groupKey), null);
        ConfigObject unitIds = group == null ? null : group.getJsonObject(value);
        return unitIds == null ? null : AdsUnitIdsConfig.parse(unitIds);
    }

    /**
     * Whether the region is listed in ads_DisabledRegions.
     */
    public static boolean isAdDisabledForRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        String[] regions = remoteConfigManager.getStringArray(remoteConfigManager.buildKey("ads", "DisabledRegions"), null);
        if (regions != null) {
            for (String disabledRegion : regions) {
                if (region.toUpperCase(Locale.US).equals(disabledRegion.toUpperCase(Locale.US))) {
                    return true;
                }
            }
        }
        return false;
    }
}
