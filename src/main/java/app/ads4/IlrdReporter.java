/*
 * Builds ad-revenue records tagged with MAX mediation and hands them to the hub. reportIlrd
 * handles MAX's own revenue callbacks: it normalizes the network name, returns without reporting
 * for AdMob-served ads, and sends every other record straight to each registered listener's
 * onAdRevenuePaid. reportAdmobIlrd builds the AdMob record, marked as coming from
 * "admob_pingback", and passes it to the hub's dispatch wrapped in a RoutingAdapter. Both take the
 * country code from the AppLovin SDK configuration, falling back to the device locale.
 */
package app.ads4;

import android.content.Context;
import android.text.TextUtils;

import app.ads2.RoutingAdapter;
import app.log.Logger2;
import ads.revenue.AdRevenueInfo;
import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Locale;

public class IlrdReporter {
    public static final Logger2 logger = new Logger2("MaxILRDReportHelper");

    /**
     * Returns an upper-case country code: the SDK configuration's code when non-empty, otherwise
     * the default locale's country, which can itself be empty.
     */
    public static String getCountryCode2(Context context) {
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            // Locale.US keeps the upper-casing independent of the device locale.
            return countryCode.toUpperCase(Locale.US);
        }
        return Locale.getDefault().getCountry().toUpperCase();
    }

    public static void reportAdmobIlrd(Context context, AdType adType, String maxUnitId, String admobUnitId, double revenue, String revenuePrecision, String scene, String impressionId, AdsCore eventHub) {
        logger.debug(new StringBuilder().append("==> reportAdmobILRD, adType: ").append(adType).append(", maxUnitId: ").append(maxUnitId).append(", admobUnitId: ").append(admobUnitId).append(", revenue: ").append(revenue).append(", revenuePrecision: ").append(revenuePrecision).append(", scene: ").append(scene).toString());
        AdRevenueInfo adRevenueInfo = new AdRevenueInfo();
        adRevenueInfo.mediation = "max";
        adRevenueInfo.revenueFrom = "admob_pingback";
        adRevenueInfo.impressionId = impressionId;
        adRevenueInfo.countryCode = getCountryCode2(context);
        adRevenueInfo.networkName = "admob_native";
        adRevenueInfo.adUnitId = maxUnitId;
        adRevenueInfo.thirdPartyAdPlacementId = admobUnitId;
        adRevenueInfo.adType = adType;
        adRevenueInfo.userSegment = null;
        adRevenueInfo.currency = "USD";
        adRevenueInfo.revenue = revenue;
        adRevenueInfo.revenuePrecision = revenuePrecision;
        // A null or empty scene is recorded as "Unknown"; reportIlrd passes its scene through
        // unchanged.
        adRevenueInfo.scene = TextUtils.isEmpty(scene) ? "Unknown" : scene;
        eventHub.dispatch(new RoutingAdapter(adRevenueInfo, 2));
    }

    public static void reportIlrd(final Context context, final AdType adType, final MaxAd maxAd, final String scene, final String impressionId, final AdsCore eventHub) {
        logger.debug("==> reportILRD, adType: " + adType + ", adUnitId: " + maxAd.getAdUnitId() + ", getNetworkName: " + maxAd.getNetworkName());
        String networkName = maxAd.getNetworkName();
        String network = null;
        if (networkName != null) {
            // toLowerCase() uses the default locale, so under a Turkish locale "I" becomes dotless
            // "ı"; replacing it restores plain "i" so the checks below still match.
            network = networkName.toLowerCase().replaceAll("ı", "i");
            // The "_network" suffix is dropped first, e.g. "Foo_Network" becomes "foo"; names
            // containing admob, applovin or unity are then collapsed to fixed values, e.g.
            // "AppLovin" becomes "applovin_sdk".
            if (network.endsWith("_network")) {
                network = network.replace("_network", "");
            }
            if (network.contains("admob")) {
                network = "admob_native";
            } else if (network.contains("applovin")) {
                network = "applovin_sdk";
            } else if (network.contains("unity")) {
                network = "unity";
            }
        }
        // Only the admob_native mapping can still contain "admob" at this point, so this returns
        // for exactly the AdMob-served ads.
        if (network != null && network.toLowerCase(Locale.US).contains("admob")) {
            logger.debug("Support Admob Pingback, let Admob report ILRD");
            return;
        }
        AdRevenueInfo adRevenueInfo = new AdRevenueInfo();
        adRevenueInfo.mediation = "max";
        adRevenueInfo.revenueFrom = "applovin_max_ilrd";
        adRevenueInfo.impressionId = impressionId;
        adRevenueInfo.countryCode = getCountryCode2(context);
        // A null network name from the SDK is recorded as "Unknown".
        if (network == null) {
            network = "Unknown";
        }
        adRevenueInfo.networkName = network;
        adRevenueInfo.adUnitId = maxAd.getAdUnitId();
        adRevenueInfo.thirdPartyAdPlacementId = maxAd.getNetworkPlacement();
        adRevenueInfo.adType = adType;
        adRevenueInfo.userSegment = null;
        // Revenue is taken as MAX reports it and labelled USD.
        double revenue = maxAd.getRevenue();
        adRevenueInfo.currency = "USD";
        adRevenueInfo.revenue = revenue;
        adRevenueInfo.revenuePrecision = maxAd.getRevenuePrecision();
        adRevenueInfo.scene = scene;
        // Unlike reportAdmobIlrd, this calls the listeners directly instead of going through the
        // hub's dispatch.
        if (!eventHub.listeners.isEmpty()) {
            for (AdManager.AdEventListener eventListener : eventHub.listeners) {
                eventListener.onAdRevenuePaid(adRevenueInfo);
            }
        }
    }
}
