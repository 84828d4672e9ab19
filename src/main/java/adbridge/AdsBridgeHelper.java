/*
 * Builds a new map of analytics parameters from one AdRevenueInfo, keyed as the ad_impression
 * event expects: mediation, network, format, unit id, currency, revenue value, precision, scene
 * and impression id.
 */
package adbridge;

import java.util.HashMap;
import java.util.Map;

import ads.revenue.AdRevenueInfo;

/**
 * The analytics parameters of one paid ad impression.
 */
public class AdsBridgeHelper {
    public Map<String, Object> toEventParams(AdRevenueInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_platform", info.mediation);
        params.put("ad_source", info.networkName);
        // The format goes in as its name string, not as the AdType object.
        params.put("ad_format", info.adType.getName());
        params.put("ad_unit_name", info.adUnitId);
        params.put("currency", info.currency);
        params.put("value", info.revenue);
        params.put("precision", info.revenuePrecision);
        params.put("scene", info.scene);
        params.put("impression_id", info.impressionId);
        return params;
    }
}
