/*
 * Fills an AdRevenueInfo from an AdMob paid-event value and the ad's type, unit, scene and
 * impression id. It then hands the info to the hub's listeners through dispatch as an
 * onAdRevenuePaid call.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;

import java.util.Locale;

import ads.revenue.AdRevenueInfo;
import app.log.Logger2;

/**
 * Turns an AdMob paid event into an AdRevenueInfo for the listener hub, as IlrdReporter does for
 * MAX.
 */
public class AdRevenueReporter {
    public static final Logger2 LOG = new Logger2("AdmobILRDReportHelper");

    public static void report(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo,
                              AdValue adValue, String scene, String impressionId, AdsCore hub) {
        LOG.debug("==> report, adType: " + adType + ", adUnitId: " + adUnitId + ", scene: " + scene);
        AdRevenueInfo info = new AdRevenueInfo();
        info.mediation = "admob";
        info.revenueFrom = "admob_pingback";
        info.impressionId = impressionId;
        // The country comes from the first locale of the current configuration. It is upper-cased
        // with Locale.US so that the device language's case rules cannot change the code.
        info.countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase(Locale.US);
        info.networkName = "admob_native";
        info.adUnitId = adUnitId;
        info.thirdPartyAdPlacementId = adUnitId;
        info.adType = adType;
        info.currency = adValue.getCurrencyCode();
        // AdMob reports micros, so 12500 micros become a revenue of 0.0125 in the given currency.
        info.revenue = adValue.getValueMicros() / 1000000.0d;
        int precision = adValue.getPrecisionType();
        // Precision types 1, 2 and 3 map to their names; any other value, including 0, is reported
        // as undefined.
        info.revenuePrecision = precision == 1 ? "estimated" : precision == 2 ? "publisher_defined"
                : precision == 3 ? "exact" : "undefined";
        info.scene = scene;
        hub.dispatch(listener -> listener.onAdRevenuePaid(info));
    }
}
