/*
 * Picks the ad unit ids the app runs with, turns them into an AdsConfig for the ad manager, and
 * decides per request whether an ad may be shown, using host, remote-config, VPN, region, license,
 * scene and timing rules. All state is static and shared. The scene sets and app-open lists are
 * filled from remote config by the refresh and init methods. The last-shown timestamps and
 * per-scene maps are only read here and are compared against SystemClock.elapsedRealtime().
 * handleUmp starts the consent step, and collectConsentInfo builds the consent snapshot that
 * UmpResultCallback attaches to its analytics events.
 */
package com.velvotra.director;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import app.callback.AdsUnitIdsConfig;
import adregion.AdsRegionConfig;
import util.AppInfo;
import app.font.DispatchRunnable;
import app.license.LicenseManager;
import app.log.Logger2;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.ConfigObject;
import utils.DisplayUtils;

import com.velvotra.core.model.AdType;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;

import ads.ump.ConsentCallback;
import ads.ump.ConsentManager;

import xyz.fenvaria.messenger.activity.InsideLandingActivity;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;

public class AdDirector {

    /**
     * Typed by the empty AdsDelegate interface declared at the end of this class.
     */
    public static AdsDelegate adsDelegate;

    /**
     * Shared logger, also used by AdLoadChecker and UmpResultCallback.
     */
    public static final Logger2 logger = new Logger2("VelvoTraDirector");
    public static final ConsentManager consentHelper = new ConsentManager();
    @SuppressLint("StaticFieldLeak")
    public static Application application;
    public static CountDownTimer refreshTimer;
    /**
     * The advertising id, once read. When this is non-null, handleUmp runs the consent step on the
     * calling thread instead of handing it to a background executor.
     */
    public static String gaid;

    /**
     * Set by UmpResultCallback.onNetworkRequestComplete when consent cannot yet be requested, and
     * cleared by onComplete after it sends the first-handle-complete event; volatile so a write on
     * one thread is seen on another.
     */
    public static volatile boolean firstHandleStarted;
    /**
     * Set by UmpResultCallback.onNetworkRequestComplete when the consent status is Required, and
     * cleared by onComplete after it sends the update-handle-complete event.
     */
    public static volatile boolean updateHandleStarted;

    /**
     * refreshAdConfig applies a new config only when its mediation equals this value, ignoring
     * case; while this is null, every refresh is rejected.
     */
    public static String initMediation;
    public static volatile boolean isInitialized;

    /**
     * Replaced as a whole by refreshDisabledScenes; shouldShowAd blocks any scene in here unless
     * the is_all_scene_enabled pref is set.
     */
    public static final Set<String> disabledScenes = new HashSet<>();
    /**
     * Scenes listed here skip only the global interstitial interval; the per-scene and
     * after-app-open intervals still apply to them.
     */
    public static final Set<String> interstitialExcludeScenes = new HashSet<>();
    /**
     * Milliseconds on the SystemClock.elapsedRealtime() clock; 0 means nothing recorded, and
     * shouldShowAd then skips the global interstitial interval check.
     */
    public static long lastInterstitialTime = 0;
    /**
     * Same clock as lastInterstitialTime; read by both the global app-open interval and the
     * interstitial-after-app-open interval, and 0 skips both.
     */
    public static long lastAppOpenTime = 0;
    /**
     * Last interstitial time per scene name; a missing or non-positive entry means that scene has
     * no per-scene interval check.
     */
    public static final Map<String, Long> sceneInterstitialTimes = new HashMap<>();
    public static final Map<String, Long> sceneAppOpenTimes = new HashMap<>();
    /**
     * Filled only by initAppOpenAdLists from remote config; nothing in this class removes entries.
     */
    public static final Set<String> appOpenWhitelist = new HashSet<>();
    public static final Set<String> appOpenBlacklist = new HashSet<>();

    /**
     * Runs the consent step right away once gaid is set. Otherwise it is queued with
     * AsyncTask.execute and wrapped in a DispatchRunnable.
     */
    public static void handleUmp(@NonNull Activity activity, @Nullable ConsentCallback callback) {
        // activity must be non-null, because its class name is read before anything else.
        logger.debug("handleUmp, activity:" + activity.getClass().getSimpleName());

        // Set AdManager heldActivity, in case of heldActivity is null
        com.velvotra.core.AdManager.logger.debug("setHeldActivity, heldActivity: " + activity.getClass().getSimpleName());
        // Only fills an empty holder, so an activity already held is never replaced here.
        if (CurrentActivityHolder.getInstance().activity == null) {
            CurrentActivityHolder.getInstance().activity = activity;
        }

        // The consent step is built from the app.callback DispatchRunnable; the app.font
        // DispatchRunnable on the queued path is a different class that wraps it.
        Runnable runnable = new app.callback.DispatchRunnable(activity, callback, 0);
        if (gaid != null) {
            runnable.run();
        } else {
            // AsyncTask.execute queues the work, so the method returns before the consent step has
            // run, and the final debug line may be logged first.
            AsyncTask.execute(new DispatchRunnable(activity, runnable, 1));
        }
        logger.debug("handleUmp");
    }

    /**
     * Returns a raw map with four keys, can_request_ads, consent_status (the name of
     * ConsentManager's status), is_form_available and privacy_option_status, for use as event
     * parameters.
     */
    public static Map collectConsentInfo(@NonNull Context context) {
        Map result = new HashMap<>();
        result.put("can_request_ads", UserMessagingPlatform.getConsentInformation(context).canRequestAds());
        result.put("consent_status", ConsentManager.getConsentStatus2(context).getName());
        result.put("is_form_available", UserMessagingPlatform.getConsentInformation(context).isConsentFormAvailable());

        ConsentInformation.PrivacyOptionsRequirementStatus status = UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus();
        // Any status other than the two checked below, such as UNKNOWN, is reported as "Unknown".
        String statusStr = "Unknown";
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            statusStr = "NotRequired";
        } else if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            statusStr = "Required";
        }
        result.put("privacy_option_status", statusStr);

        return result;
    }

    public static void refreshAdConfig(@NonNull AdsUnitIdsConfig config) {
        // Example: initMediation "AdMob" and config.mediation "admob" match, so the config is
        // converted and compared; "max" against "admob" only logs a warning.
        if (initMediation != null && initMediation.equalsIgnoreCase(config.mediation)) {
            // toAdsConfig also reads remote-config values, so a changed RetryInterval or mute flag
            // can make the new config differ even when the unit ids are unchanged.
            AdsConfig adsConfig = toAdsConfig(config);
            // Relies on AdsConfig.equals to avoid pushing an identical config to the ad manager.
            if (adsConfig.equals(com.velvotra.core.AdManager.getInstance().adsConfig)) {
                logger.debug("New ads config equals with the old one, no need to refresh");
            } else {
                com.velvotra.core.AdManager.getInstance().updateAdsConfig(adsConfig);
                logger.debug("Refresh ads config, new config: " + adsConfig);
            }
        } else {
            logger.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
        }
    }

    public static void refreshDisabledScenes() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // A missing value yields null, which leaves the set empty so that no scene is disabled.
        String[] scenes = remoteConfigManager.getStringArray(remoteConfigManager.buildKey("ads", "DisabledScenes"), null);
        // The set is cleared before refilling, so scenes removed from remote config stop being
        // disabled.
        disabledScenes.clear();
        if (scenes != null) {
            disabledScenes.addAll(Arrays.asList(scenes));
        }
    }

    public static void refreshInterstitialExcludeScenes() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // Same clear-then-fill pattern as refreshDisabledScenes, for the interstitial interval
        // exclusions.
        String[] scenes = remoteConfigManager.getStringArray(remoteConfigManager.buildKey("ads", "InterstitialIntervalExcludeScenes"), null);
        interstitialExcludeScenes.clear();
        if (scenes != null) {
            interstitialExcludeScenes.addAll(Arrays.asList(scenes));
        }
    }

    /**
     * Returns the first source that yields a config, in the order listed below. The test-ads
     * branch comes before all of them. The result is never null, because step 5 supplies fixed
     * values.
     */
    public static AdsUnitIdsConfig getAdsUnitIdsConfig(@NonNull Context context) {
        // The test branch picks native and interstitial ids at random from two each on every call,
        // so two calls can return different ids.
        if (DisplayUtils.shouldUseTestAds(context)) {
            logger.debug("Use test admob unit ids");
            AdsUnitIdsConfig constructUnitIdsTable = new AdsUnitIdsConfig();
            constructUnitIdsTable.mediation = "admob";
            // Banner Native medium
            String bannerAdUnitId = "ca-app-pub-3940256099942544/2014213617";
            // Native
            String nativeAdUnitId = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1044960115" : "ca-app-pub-3940256099942544/2247696110";
            // Interstitial
            String interstitialAdUnitId = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1033173712" : "ca-app-pub-3940256099942544/8691691433";
            // Rewarded
            String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
            // Rewarded_Interstitial
            String rewardedInterstitialAdUnitId = "ca-app-pub-3940256099942544/5354046379";
            constructUnitIdsTable.banner = bannerAdUnitId;
            constructUnitIdsTable.nativeAd = nativeAdUnitId;
            constructUnitIdsTable.interstitial = interstitialAdUnitId;
            constructUnitIdsTable.rewarded = rewardedAdUnitId;
            constructUnitIdsTable.rewardedInterstitial = rewardedInterstitialAdUnitId;
            // appOpen is stored as a JSON array string holding one id, the same string format used
            // for appOpen in step 5.
            constructUnitIdsTable.appOpen = "[\"ca-app-pub-3940256099942544/9257395921\"]";
            return constructUnitIdsTable;
        }

        // 1. Vpn user specific values;
        // 2. Region specific values;
        // 3. Build channel specific values;
        // 4. Remote config values;
        // 5. App defined values;

        // 1. Try to find VpnUserUnitIds
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // VPN-specific ids are used only when the flag is on and a VPN is connected. A missing
        // value falls through to the region lookup.
        boolean vpnUserSpecificEnabled = remoteConfigManager.getBoolean(remoteConfigManager.buildKey("ads", "VpnUserSpecificUnitIdsEnabled"), false);
        if (vpnUserSpecificEnabled && AppInfo.isVpnConnected(context)) {
            logger.debug("Use vpn remote config");
            ConfigObject remoteConfigValue = remoteConfigManager.getRawJsonObject(remoteConfigManager.buildKey("ads", "VpnUserUnitIds"), null);
            // An absent value or a failed parse gives null, which falls through to the region
            // lookup.
            AdsUnitIdsConfig vpnUnitIdsTable = remoteConfigValue == null ? null : AdsUnitIdsConfig.parse(remoteConfigValue);
            if (vpnUnitIdsTable != null) {
                return vpnUnitIdsTable;
            }
        }

        // 2. Try to find RegionUnitIds
        String region = AppInfo.getRegion(context);
        // findUnitIds is keyed by the table name "RegionUnitIds" and the device region, and
        // returns null when nothing matches.
        AdsUnitIdsConfig regionUnitIdsTable = AdsRegionConfig.findUnitIds("RegionUnitIds", region);
        if (regionUnitIdsTable != null) {
            logger.debug("Get unit ids by the region:" + region);
            return regionUnitIdsTable;
        }

        // 3. Try to find BuildChannelUnitIds
        String buildChannel = null;
        AdsUnitIdsConfig buildChannelUnitIdsTable = AdsRegionConfig.findUnitIds("BuildChannelUnitIds", buildChannel);
        if (buildChannelUnitIdsTable != null) {
            logger.debug("Get unit ids by the build channel:" + buildChannel);
            return buildChannelUnitIdsTable;
        }

        // 4. Try to find from remote config first
        ConfigObject remoteConfigValue = remoteConfigManager.getRawJsonObject(remoteConfigManager.buildKey("ads", "UnitIds"), null);
        // A missing remote value or a failed parse leaves this null, which selects the fixed
        // values below.
        AdsUnitIdsConfig unitIdsTable = remoteConfigValue == null ? null : AdsUnitIdsConfig.parse(remoteConfigValue);

        // 5. Set app defined value if necessary
        if (unitIdsTable == null) {
            // The fixed values set mediation "admob" plus four unit id fields; the rewarded and
            // rewarded-interstitial fields are not assigned.
            unitIdsTable = new AdsUnitIdsConfig();
            unitIdsTable.mediation = "admob";
            unitIdsTable.interstitial = "<INTERSTITIAL_AD_UNIT_ID>";
            unitIdsTable.nativeAd = "<NATIVE_AD_UNIT_ID>";
            unitIdsTable.banner = "<BANNER_AD_UNIT_ID>";
            unitIdsTable.appOpen = "[\"<APP_OPEN_AD_UNIT_ID>\"]";
        }

        return unitIdsTable;
    }

    /**
     * Copies the unit ids from the config, reads three remote-config values and passes everything
     * positionally into the AdsConfig constructor, so the argument order below must follow that
     * constructor.
     */
    public static AdsConfig toAdsConfig(@NonNull AdsUnitIdsConfig unitIdsConfig) {
        // Interstitial
        String interstitialUnitId = unitIdsConfig.interstitial;
        // Native
        String nativeUnitId = unitIdsConfig.nativeAd;
        // Rewarded
        String rewardedAdUnitId = unitIdsConfig.rewarded;
        // Rewarded_Interstitial
        String rewardedInterstitialAdUnitId = unitIdsConfig.rewardedInterstitial;
        // Banner Native medium
        String bannerAdUnitId = unitIdsConfig.banner;
        // Ad params
        Map<String, String> params = unitIdsConfig.bannerOfScene;

        String appOpenUnitId = unitIdsConfig.appOpen;
        // Fallback unit ids are passed on as a JSON array string
        String[] appOpenAdmobFallbackUnitIdArray = unitIdsConfig.appOpenAdmobFallback;
        String appOpenAdmobFallbackUnitIds;
        // Example: ["a", "b"] becomes the string ["a","b"]; a null or empty array gives null
        // rather than "[]".
        if (appOpenAdmobFallbackUnitIdArray != null && appOpenAdmobFallbackUnitIdArray.length > 0) {
            JSONArray array = new JSONArray();
            for (String unitId : appOpenAdmobFallbackUnitIdArray) {
                array.put(unitId);
            }
            appOpenAdmobFallbackUnitIds = array.toString();
        } else {
            appOpenAdmobFallbackUnitIds = null;
        }
        boolean appOpenAdmobAlwaysFallback = unitIdsConfig.appOpenAdmobAlwaysFallback;

        // 500 ms is the delay unless the remote RetryInterval is positive. For example, 1200 gives
        // 1200, while 0 or -1 keeps 500.
        long appOpenInitDelay = 500;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        long retryInterval = remoteConfigManager.getLong(remoteConfigManager.buildKey("ads", "RetryInterval"), 500);
        if (retryInterval > 0) {
            appOpenInitDelay = retryInterval;
        }

        // The back-to-front activity passed to AdsConfig is always InsideLandingActivity.
        @SuppressWarnings("rawtypes")
        Class backToFrontActivityClass = InsideLandingActivity.class;

        RemoteConfigManager remoteConfigManager1 = RemoteConfigManager.getInstance();
        boolean muteEnabled = remoteConfigManager1.getBoolean(remoteConfigManager1.buildKey("ads", "IsMuteEnabled"), false);
        RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
        boolean disableBackupAdLoading = remoteConfigManager2.getBoolean(remoteConfigManager2.buildKey("ads", "DisableBackupAdLoading"), false);

        return new AdsConfig(interstitialUnitId, rewardedAdUnitId, nativeUnitId,
                bannerAdUnitId, appOpenUnitId, appOpenAdmobFallbackUnitIds, appOpenAdmobAlwaysFallback,
                backToFrontActivityClass, rewardedInterstitialAdUnitId, false, appOpenInitDelay, muteEnabled, disableBackupAdLoading, params);
    }

    /**
     * Only adds to the sets and never clears them, so repeated calls keep earlier entries and
     * remote removals are not reflected. The blacklist always holds QuickMessagePopupActivity's
     * fully qualified class name.
     */
    public static void initAppOpenAdLists() {
        String[] defaultValue = {QuickMessagePopupActivity.class.getName()};
        appOpenBlacklist.addAll(Arrays.asList(defaultValue));

        RemoteConfigManager remoteConfigManager;

        remoteConfigManager = RemoteConfigManager.getInstance();
        String[] whitelist = remoteConfigManager.getStringArray(remoteConfigManager.buildKey("ads", "AppOpenAdWhitelist"), null);
        if (whitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }

        remoteConfigManager = RemoteConfigManager.getInstance();
        String[] blacklist = remoteConfigManager.getStringArray(remoteConfigManager.buildKey("ads", "AppOpenAdBlacklist"), null);
        if (blacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
    }

    /**
     * Runs its checks in a fixed order and returns at the first refusal. Host, global switch, VPN,
     * region, license and disabled scene come first. The always-show pref then returns true, which
     * skips the frequency cap and every interval check. Ad types other than Interstitial and
     * AppOpen reach true once those first checks pass.
     */
    public static boolean shouldShowAd(Context context, AdType adType, @Nullable String scene) {
        if (!DisplayUtils.isAdEnabledByHost(context)) {
            return false;
        }

        // All ads disabled by remote config, should not show any ads
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        if (!remoteConfigManager.getBoolean(remoteConfigManager.buildKey("ads", "IsAdEnabled"), true)) {
            logger.debug("Ad is not enabled by remote config globally, should not show");
            return false;
        }

        RemoteConfigManager remoteConfigManager1 = RemoteConfigManager.getInstance();
        if (remoteConfigManager1.getBoolean(remoteConfigManager1.buildKey("ads", "VpnDisableAds"), false) && AppInfo.isVpnConnected(context)) {
            logger.debug("Is vpn, should not show ad");
            return false;
        }

        String region = AppInfo.getRegion(context);
        if (AdsRegionConfig.isAdDisabledForRegion(region)) {
            logger.debug("The ads is disable for the region, should not show ad. Region: " + region);
            return false;
        }

        // Pro users should not show any ads
        if (LicenseManager.getInstance(context).isProOrTestDevice()) {
            return false;
        }

        // Scene is disabled, should not show any ads
        SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // is_all_scene_enabled overrides disabledScenes entirely, and a null scene is never
        // blocked by this check.
        boolean isAllSceneEnabled = prefs != null && prefs.getBoolean("is_all_scene_enabled", false);
        if (scene != null && !isAllSceneEnabled && disabledScenes.contains(scene)) {
            return false;
        }

        // Always show ads enabled, should show any ads
        boolean isAlwaysShowAdsEnabled = prefs != null && prefs.getBoolean("is_always_show_ads_enabled", false);
        // Coming after the license and region checks, always-show cannot override them, but it
        // does bypass everything below.
        if (isAlwaysShowAdsEnabled) {
            return true;
        }

        // Interstitial ad show frequency exceed, should not show interstitial
        if (adType == AdType.Interstitial && !FrequencyController.canShowInterstitial()) {
            logger.debug("Interstitial frequency exceed, should not show");
            return false;
        }

        if (adType == AdType.Interstitial) {
            // Check global interstitial interval
            if (scene == null || !interstitialExcludeScenes.contains(scene)) {
                boolean isInGlobalInterstitialInterval = false;
                if (lastInterstitialTime > 0) {
                    RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                    long interstitialInterval = remoteConfigManager2.getLong(remoteConfigManager2.buildKey("ads", "InterstitialInterval"), 0L);
                    if (interstitialInterval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastInterstitialTime;
                        // Example: lastInterstitialTime 10000, interval 30000, now 25000 gives
                        // period 15000, which is under 30000, so the ad is blocked. A period of 0
                        // or less never blocks, and neither does an interval of 0.
                        if (period > 0 && period < interstitialInterval) {
                            logger.debug("In global interstitial interval, should not show. Interval: " + interstitialInterval + ", Period: " + period);
                            isInGlobalInterstitialInterval = true;
                        }
                    }
                }
                if (isInGlobalInterstitialInterval) {
                    return false;
                }
            }

            // Check by scene interstitial interval
            if (scene != null) {
                boolean isInSceneInterstitialInterval = false;
                Long lastSceneInterstitialTime = sceneInterstitialTimes.get(scene);
                if (lastSceneInterstitialTime != null && lastSceneInterstitialTime > 0) {
                    RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                    ConfigObject interstitialIntervalByScene = remoteConfigManager2.getRawJsonObject(remoteConfigManager2.buildKey("ads", "InterstitialIntervalByScene"), null);
                    // InterstitialIntervalByScene is a JSON object keyed by scene name, for
                    // example {"home":60000}; a missing object or key yields 0, which disables
                    // this check.
                    long sceneInterstitialInterval = interstitialIntervalByScene == null ? 0 : interstitialIntervalByScene.getLong(scene, 0);
                    if (sceneInterstitialInterval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastSceneInterstitialTime;
                        if (period > 0 && period < sceneInterstitialInterval) {
                            logger.debug("In scene interstitial interval. Scene Interval: " + sceneInterstitialInterval + ", Period: " + period + ", Scene: " + scene);
                            isInSceneInterstitialInterval = true;
                        }
                    }
                }

                if (isInSceneInterstitialInterval) {
                    return false;
                }
            }

            // Check by last app open interval
            if (lastAppOpenTime > 0) {
                RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                long interstitialInterval = remoteConfigManager2.getLong(remoteConfigManager2.buildKey("ads", "InterstitialIntervalBetweenAppOpen"), 0L);
                if (interstitialInterval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenTime;
                    if (period > 0 && period < interstitialInterval) {
                        logger.debug("In interstitial and AppOpen interval. Interval: " + interstitialInterval + ", Period: " + period);
                        return false;
                    }
                }
            }
        } else if (adType == AdType.AppOpen) {
            // Check by scene app open interval
            if (scene != null) {
                boolean isInSceneInterstitialInterval = false;
                Long lastSceneAppOpenTime = sceneAppOpenTimes.get(scene);
                if (lastSceneAppOpenTime != null && lastSceneAppOpenTime > 0) {
                    RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                    ConfigObject appOpenIntervalByScene = remoteConfigManager2.getRawJsonObject(remoteConfigManager2.buildKey("ads", "AppOpenIntervalByScene"), null);
                    long sceneInterstitialInterval = appOpenIntervalByScene == null ? 0 : appOpenIntervalByScene.getLong(scene, 0);
                    if (sceneInterstitialInterval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastSceneAppOpenTime;
                        if (period > 0 && period < sceneInterstitialInterval) {
                            logger.debug("In scene app open interval. Scene Interval: " + sceneInterstitialInterval + ", Period: " + period + ", Scene: " + scene);
                            isInSceneInterstitialInterval = true;
                        }
                    }
                }

                if (isInSceneInterstitialInterval) {
                    return false;
                }
            }

            // Check global app open interval
            boolean isInGlobalAppOpenInterval = false;
            if (lastAppOpenTime > 0) {
                RemoteConfigManager remoteConfigManager2 = RemoteConfigManager.getInstance();
                // Same rule as the global interstitial interval: it applies only when both
                // lastAppOpenTime and AppOpenInterval are positive and the elapsed period is
                // between 0 and the interval.
                long appOpenInterval = remoteConfigManager2.getLong(remoteConfigManager2.buildKey("ads", "AppOpenInterval"), 0L);
                if (appOpenInterval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenTime;
                    if (period > 0 && period < appOpenInterval) {
                        logger.debug("In app open interval, should not show. Interval: " + appOpenInterval + ", Period: " + period);
                        isInGlobalAppOpenInterval = true;
                    }
                }
            }
            if (isInGlobalAppOpenInterval) {
                return false;
            }
        }

        return true;
    }

    public interface AdsDelegate {
    }

    /**
     * The message carries both inputs. For example, ("net", "key") gives "Network Name: net,
     * Credential: key".
     */
    public static class NetworkCredentialException extends Exception {

        public NetworkCredentialException(String networkName, String credential) {
            super("Network Name: " + networkName + ", Credential: " + credential);
        }
    }
}
