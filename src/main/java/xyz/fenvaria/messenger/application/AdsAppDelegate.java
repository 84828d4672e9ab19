/*
 * Wires the app's ad stack into the application lifecycle and keeps it in step with remote config
 * and license changes. onCreate stores the Application in AdDirector's static fields.
 * onRemoteConfigReady later reads them back to configure the AdManager singleton once: it picks a
 * mediation adapter, creates its ad providers, registers activity and app-state callbacks, and
 * attaches the bridge and director listeners. onRemoteConfigRefreshed only updates unit ids and
 * scene lists after that setup has finished. License events arrive through EventBus and stop ads
 * on pro or test devices, and onUpgrade applies one-off preference migrations keyed on the old
 * version code.
 */
package xyz.fenvaria.messenger.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.velvotra.core.ActivityCallbacks;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsCore;
import com.velvotra.director.AdDirector;
import com.velvotra.director.AdDirectorCallback;
import com.velvotra.director.AdLoadChecker;
import com.velvotra.director.ApplicationHolder;
import com.velvotra.director.FrequencyController;
import com.velvotra.director.AdDirectorListener;
import com.velvotra.director.AdsNetworkChangeReceiver;
import com.velvotra.director.AppStateListener;

import app.ads3.AdFactory;
import app.ads3.AdsConfig;
import app.ads3.CurrentActivityHolder;
import adbridge.AdsBridge;
import adbridge.AdsBridgeHelper;
import app.ads2.AdmobAdapter;
import app.callback.AdsUnitIdsConfig;
import app.license.LicenseManager;
import app.log.Logger2;
import maxads.MaxAdsAdapter;
import app.util.LogMessageBuilder;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.MmsSettings;
import xyz.fenvaria.messenger.shared.util.sync.SyncDataHelper;

public class AdsAppDelegate implements ApplicationDelegate {
    private static final Logger2 gDebug = new Logger2("AdsAppDelegate");
    /**
     * Set in onCreate and null until then, so license events delivered earlier are ignored.
     */
    public Context mContext;

    public AdsAppDelegate() {
        // Registration happens at construction, before onCreate, so onLicenseStatusChangedEvent
        // can be delivered while mContext is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Application app) {
        mContext = app;
        // Registered here so that, in onRemoteConfigReady, ActivityCallbacks and AppStateListener
        // can be added to this controller's listeners list and receive app-state changes.
        app.registerActivityLifecycleCallbacks(AdsAppStateController.getInstance());
        // The anonymous AdsDelegate overrides nothing, so AdDirector gets the inherited behaviour
        // unchanged. The application must be stored here because onRemoteConfigReady reads it back
        // from AdDirector.application.
        AdDirector.AdsDelegate delegate = new AdDirector.AdsDelegate() {
        };
        AdDirector.application = app;
        AdDirector.adsDelegate = delegate;
        // AsyncTask.execute hands the contact sync to AsyncTask's shared serial background
        // executor, so onCreate returns without waiting for it.
        AsyncTask.execute(() -> syncContacts(app));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseManager.LicenseChangedEvent event) {
        if (mContext == null) {
            return;
        }

        if (LicenseManager.getInstance(mContext).isProOrTestDevice()) {
            AdManager adManager = AdManager.getInstance();
            if (adManager.adEnabled && CurrentActivityHolder.getInstance().activity != null) {
                adManager.stopAds();
            }
        }
    }

    @Override
    public void onRemoteConfigReady(Application app) {
        gDebug.debug("==> onRemoteConfigReady");
        Logger2 directorLog = AdDirector.logger;
        directorLog.debug("onRemoteConfigReady");
        // Runs at most once: isInitialized is set only at the very end, after scene settings are
        // loaded.
        if (!AdDirector.isInitialized) {
            directorLog.debug("doSetupAd");
            Application application = AdDirector.application;
            if (!AdManager.getInstance().adEnabled) {
                // The receiver is registered on the Application, so it is not tied to any single
                // activity.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                application.registerReceiver(new AdsNetworkChangeReceiver(), filter);
                AdDirectorCallback callback = new AdDirectorCallback(application);
                AdsUnitIdsConfig unitIdsConfig = AdDirector.getAdsUnitIdsConfig(application);
                String mediation = unitIdsConfig.mediationOrAdmob();
                directorLog.debug("Mediation: " + mediation);
                AdDirector.initMediation = mediation;
                // The mediation name is matched without regard to case: "max" or "MAX" selects
                // MaxAdsAdapter, and any other value, such as "admob", falls back to AdmobAdapter.
                // The chosen name is also kept in AdDirector.initMediation for the later refresh
                // check.
                AdFactory adFactory;
                if (mediation.equalsIgnoreCase("max")) {
                    adFactory = MaxAdsAdapter::new;
                    directorLog.debug("Set Max as mediation");
                } else {
                    adFactory = AdmobAdapter::new;
                    directorLog.debug("Set Admob as mediation");
                }
                directorLog.debug("Init with ad units: " + unitIdsConfig);
                AdManager adManager = AdManager.getInstance();
                boolean adLogEnabled = false;
                // The log flag defaults to false when the key is absent or the preferences object
                // is null. It is also copied onto a mediation that already exists.
                SharedPreferences adPrefs = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (adPrefs != null) {
                    adLogEnabled = adPrefs.getBoolean("is_ad_log_enabled", false);
                }
                adManager.adLogEnabled = adLogEnabled;
                AdMediation currentMediation = adManager.mediation;
                if (currentMediation != null) {
                    currentMediation.setLogEnabled(adLogEnabled);
                }

                AdManager setupManager = AdManager.getInstance();
                AdsConfig adsConfig = AdDirector.toAdsConfig(unitIdsConfig);
                Logger2 managerLog = AdManager.logger;
                managerLog.debug("==> setup, " + adsConfig);
                // isSetup makes this configuration happen once. The mediation must be created
                // before the six providers, because each of them comes from it, and isSetup is set
                // before initMediation is called.
                if (!setupManager.isSetup) {
                    setupManager.adsConfig = adsConfig;
                    setupManager.mediation = adFactory.create(application, setupManager.adListeners);
                    managerLog.debug(LogMessageBuilder.newBuilder("Use mediation: ")
                            .append(setupManager.mediation.getName()).toString());
                    setupManager.callback = callback;
                    setupManager.application = application;
                    setupManager.loadChecker = new AdLoadChecker(application);
                    setupManager.interstitialAdProvider = setupManager.mediation.createInterstitialAdProvider();
                    setupManager.rewardedAdProvider = setupManager.mediation.createRewardedAdProvider();
                    setupManager.nativeAdProvider = setupManager.mediation.createNativeAdProvider();
                    setupManager.bannerAdProvider = setupManager.mediation.createBannerAdProvider();
                    setupManager.appOpenAdProvider = setupManager.mediation.createAppOpenAdProvider();
                    setupManager.rewardedInterstitialAdProvider =
                            setupManager.mediation.createRewardedInterstitialAdProvider();
                    ActivityCallbacks activityCallbacks = ActivityCallbacks.getInstance();
                    Application managerApplication = setupManager.application;
                    managerApplication.registerActivityLifecycleCallbacks(activityCallbacks);
                    AdsAppStateController.getInstance().listeners.add(activityCallbacks);
                    // Held activities are handed back to the manager through handleHeldActivity.
                    ActivityCallbacks.getInstance().callback = setupManager::handleHeldActivity;
                    setupManager.isSetup = true;
                    setupManager.initMediation();
                }

                // Lazily create the shared bridge instance
                if (AdsBridge.instance == null) {
                    synchronized (AdsBridge.class) {
                        if (AdsBridge.instance == null) {
                            AdsBridge.instance = new AdsBridge();
                        }
                    }
                }
                AdsBridge adsBridge = AdsBridge.instance;
                AdManager bridgeManager = AdManager.getInstance();
                // The bridge's context, helper and manager are reassigned every time this branch
                // runs. The contains check keeps a repeated run from adding its listener twice.
                adsBridge.context = application.getApplicationContext();
                adsBridge.helper = new AdsBridgeHelper();
                adsBridge.adManager = bridgeManager;
                AdManager.AdEventListener bridgeListener = adsBridge.adListener;
                AdsCore bridgeListeners = bridgeManager.adListeners;
                if (!bridgeListeners.listeners.contains(bridgeListener)) {
                    bridgeListeners.listeners.add(bridgeListener);
                }

                AdManager listenerManager = AdManager.getInstance();
                AdDirectorListener directorListener = new AdDirectorListener(application);
                AdsCore directorListeners = listenerManager.adListeners;
                if (!directorListeners.listeners.contains(directorListener)) {
                    directorListeners.listeners.add(directorListener);
                }
            }
            Application directorApplication = AdDirector.application;
            // These steps run whether or not the AdManager setup above happened. They must finish
            // before isInitialized is set, because refreshes are skipped until then.
            FrequencyController.delegate = new ApplicationHolder(directorApplication);
            AdsAppStateController controller = AdsAppStateController.getInstance();
            AppStateListener appStateListener = new AppStateListener();
            controller.listeners.add(appStateListener);
            AdDirector.initAppOpenAdLists();
            AdDirector.refreshDisabledScenes();
            AdDirector.refreshInterstitialExcludeScenes();
            AdDirector.isInitialized = true;
        }
    }

    @Override
    public void onRemoteConfigRefreshed(Application app) {
        gDebug.debug("==> onRemoteConfigRefreshed");
        Logger2 directorLog = AdDirector.logger;
        directorLog.debug("onRemoteConfigRefreshed");
        if (!AdDirector.isInitialized) {
            directorLog.debug("Ad not init, skip this refresh");
        } else {
            AdsUnitIdsConfig unitIdsConfig = AdDirector.getAdsUnitIdsConfig(app);
            String initMediation = AdDirector.initMediation;
            // A mismatch cancels the unit-id update. A null mediation counts as AdMob, as at startup.
            if (initMediation != null && initMediation.equalsIgnoreCase(unitIdsConfig.mediationOrAdmob())) {
                directorLog.debug("Refresh ads config, new config: " + unitIdsConfig);
                AdManager.getInstance().updateAdsConfig(AdDirector.toAdsConfig(unitIdsConfig));
            } else {
                directorLog.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
            }
            AdDirector.initAppOpenAdLists();
            AdDirector.refreshDisabledScenes();
            directorLog.debug("Disabled Scenes Count after remote config refresh:"
                    + ((HashSet) AdDirector.disabledScenes).size());
            AdDirector.refreshInterstitialExcludeScenes();
        }
    }

    /**
     * Brings the contacts' properties into the app's own records, off the main thread.
     */
    public static void syncContacts(Application app) {
        SyncDataHelper.INSTANCE.syncContactProperty(app);
    }

    @Override
    public void onUpgrade(Application app, int oldVersionCode, int newVersionCode) {
        ApplicationDelegate.super.onUpgrade(app, oldVersionCode, newVersionCode);
        if (oldVersionCode <= 2118) {
            SharedPreferences sp = app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            // A null preferences object counts as the user never having changed the size, so the
            // limit is set to 307,200.
            if (sp == null || !sp.getBoolean("user_has_modify_mms_max_size", false)) {
                MmsSettings.INSTANCE.setMaxImageSize(300 * 1024);
            }
        }
        if (oldVersionCode <= 2227) {
            // Runs on a new plain thread, so onUpgrade returns without waiting for the sync.
            new Thread(() -> SyncDataHelper.INSTANCE.syncContactProperty(app)).start();
        }

        if (oldVersionCode <= 2242) {
            // The preference key comes from a string resource, and its value is forced to true for
            // these upgrades.
            MmsSettings.INSTANCE.setValue(app, app.getString(R.string.pref_group_mms), true);
        }
    }
}
