/*
 * Answers the ad layer's load and show questions through AdConfigHolder, using the Application it
 * was built with. canShowAd hands off to AdDirector.shouldShowAd. canLoadAd applies only part of
 * that gate: host, global switch, VPN, region, interstitial frequency and license. It has no
 * scene, always-show or interval rules, so an ad can be loaded while its show is still blocked.
 */
package com.velvotra.director;

import android.app.Application;

import com.velvotra.core.model.AdType;

import app.ads3.AdConfigHolder;
import adregion.AdsRegionConfig;
import util.AppInfo;
import app.license.LicenseManager;
import app.remoteconfig.RemoteConfigManager;
import utils.DisplayUtils;

public class AdLoadChecker implements AdConfigHolder {

    public final Application application;

    public AdLoadChecker(Application application) {
        this.application = application;
    }

    @Override
    public boolean canLoadAd(AdType adType) {
        if (!DisplayUtils.isAdEnabledByHost(application)) {
            AdDirector.logger.debug("Ad is not enabled by config host, should not load");
            return false;
        }

        // All ads disabled by remote config, should not load
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        if (!remoteConfigManager.getBoolean(remoteConfigManager.buildKey("ads", "IsAdEnabled"), true)) {
            AdDirector.logger.debug("Ad is not enabled by remote config globally, should not load");
            return false;
        }

        // Vpn user, disable ads
        RemoteConfigManager remoteConfigManager1 = RemoteConfigManager.getInstance();
        if (remoteConfigManager1.getBoolean(remoteConfigManager1.buildKey("ads", "VpnDisableAds"), false) && AppInfo.isVpnConnected(application)) {
            AdDirector.logger.debug("Is vpn, should not load ad");
            return false;
        }

        if (AdsRegionConfig.isAdDisabledForRegion(AppInfo.getRegion(application))) {
            AdDirector.logger.debug("Is vpn, should not load ad");
            return false;
        }

        // Interstitial ad show frequency exceed, should not load Interstitial
        if (adType == AdType.Interstitial && !FrequencyController.canShowInterstitial()) {
            AdDirector.logger.debug("Interstitial frequency exceed, should not load");
            return false;
        }

        // Pro users, do not load any ad
        if (LicenseManager.getInstance(application).isProOrTestDevice()) {
            return false;
        }

        if (DisplayUtils.isAdEnabledByHost(application)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean canShowAd(AdType adType, String scene) {
        // The Application is passed as the context, so shouldShowAd reads the ad_config
        // preferences through it.
        return AdDirector.shouldShowAd(application, adType, scene);
    }
}
