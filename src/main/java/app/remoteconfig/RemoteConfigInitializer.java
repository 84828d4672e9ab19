/*
 * Sets up Firebase Remote Config and installs the FrcHelper listener that wires the config
 * controller together. initialize stores the library instance in FrcHelper and applies fetch
 * settings and bundled defaults; once both tasks finish, FetchCompleteListener posts
 * ReadyNotifier. When FrcHelper reports readiness, onReady builds the source, parser, resolver,
 * evaluator and condition store, marks the controller initialized and notifies callbacks.
 * onRefresh clears caches, reports selected values as events and notifies again. The method also
 * starts an install-referrer lookup while no install source is recorded.
 */
package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import common.AppContext;
import app.log.Logger2;
import analytics.EventTracker;
import utils.AppUtils;
import xyz.fenvaria.messenger.MessengerApplication;

public class RemoteConfigInitializer {

    public static final Logger2 LOG = new Logger2("FirebaseRemoteConfigProvider");

    public RemoteConfigInitializer(InitCallback initCallback) {
    }

    public void initialize(Context context, final RemoteConfigOptions options) {
        final int resourceId = MessengerApplication.getRemoteConfigDefaultsResId();
        // The listener is set before the tasks below are started, so it is in place before any
        // completion reaches FrcHelper.
        FrcHelper.listener = new FrcHelper.FrcListener() {
            @Override
            public void onReady() {
                LOG.debug("");
                FirebaseConfigSource configSource = new FirebaseConfigSource();
                // options must be a RemoteConfigSetup; any other implementation fails here with
                // ClassCastException.
                RemoteConfigSetup setup = (RemoteConfigSetup) options;
                RemoteConfigController controller = RemoteConfigManager.getInstance();
                ConfigSettings settings = setup.settings;
                ValueParser valueParser = new ValueParser(settings.parserOptions);
                controller.settings = settings;
                controller.source = configSource;
                controller.valueParser = valueParser;
                controller.placeholderResolver = new PlaceholderResolver(controller.conditionCallback);
                // Order matters: applyPlaceholders below uses the source, parser, evaluator and
                // condition store, so all of them must be assigned first.
                controller.conditionEvaluator = new ConditionEvaluator(settings);
                controller.conditionEvaluator.source = new RemoteConfigValueSource(controller);
                controller.conditionStore = new ConditionStore(controller.valueParser, settings);
                controller.valueParser.prefix = "";
                controller.applyPlaceholders();

                // record the time of the first initialization once
                SharedPreferences sharedPreferences = AppContext.application.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                // Written only when no positive first_init_time is stored, so the first
                // initialization time survives later launches; e.g. a stored 0 is replaced with
                // the current time in milliseconds.
                if ((sharedPreferences == null ? 0L : sharedPreferences.getLong("first_init_time", 0L)) <= 0L) {
                    Context appContext = AppContext.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences preferences = appContext.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (preferences == null) {
                        editor = null;
                    } else {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("first_init_time", currentTimeMillis);
                        editor.apply();
                    }
                }
                // Set only after every dependency is assigned, because the controller's getters
                // dereference them once this is true.
                controller.initialized = true;

                RemoteConfigCallback callback = setup.callback;
                if (callback != null) {
                    callback.onReady();
                }
                // Event filters are applied before the listeners run, so listener code already
                // sees the updated EventTracker lists.
                RemoteConfigManager.applyEventFilters(setup.manager);
                for (RemoteConfigManager.RemoteConfigListener listener : setup.manager.listeners) {
                    listener.onReady();
                }
            }

            @Override
            public void onRefresh() {
                LOG.debug("");
                RemoteConfigSetup setup = (RemoteConfigSetup) options;
                RemoteConfigManager manager = RemoteConfigManager.getInstance();
                // Refreshes that arrive before onReady has marked the manager initialized are
                // ignored.
                if (manager.initialized) {
                    // Cleared so JSON objects and arrays are parsed again from the new values
                    // instead of being returned from the cache.
                    manager.objectCache.clear();
                    manager.arrayCache.clear();
                    if (manager.source != null) {
                        manager.source.onConfigRefreshed();
                    }

                    // report the configured key values as events
                    String[] eventKeys = manager.getStringArray(manager.getParameter("com_SendEventKeys"), null);
                    if (eventKeys != null && eventKeys.length > 0) {
                        for (String eventKey : eventKeys) {
                            // Example: "ads.banner.on" splits into ["ads","banner","on"]. The
                            // object under "ads" is fetched, findValue reads "on" inside "banner",
                            // and the event is named like "ads.banner.on-true". A key such as
                            // "ads." splits into one part and is skipped.
                            boolean isPath = eventKey.contains(".");
                            String value = "null";
                            if (isPath) {
                                String[] nodeKeys = eventKey.split("\\.");
                                if (nodeKeys.length < 2) {
                                    continue;
                                }
                                ConfigObject configObject = manager.getJsonObject(nodeKeys[0], null);
                                if (configObject != null) {
                                    // findValue may return null, which the concatenation below
                                    // writes as "null", the same text used when the object is
                                    // absent.
                                    value = manager.findValue(configObject, nodeKeys, 1);
                                }
                            } else {
                                value = manager.getString(manager.getParameter(eventKey), "null");
                            }
                            String eventName = eventKey + "-" + value;
                            EventTracker.getInstance().sendEvent(eventName, null);
                        }
                    } else {
                        RemoteConfigController.LOG.debug("No Event for KeyValues to send");
                    }
                    // Placeholder maps are reloaded from the refreshed source before callbacks and
                    // listeners run.
                    manager.applyPlaceholders();

                    RemoteConfigCallback callback = setup.callback;
                    if (callback != null) {
                        callback.onRefresh();
                    }
                    RemoteConfigManager.applyEventFilters(setup.manager);
                    for (RemoteConfigManager.RemoteConfigListener listener : setup.manager.listeners) {
                        listener.onRefresh();
                    }
                }
            }
        };

        FrcHelper.remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                // setting min fetching interval
                .setMinimumFetchIntervalInSeconds(1L)
                .setFetchTimeoutInSeconds(10L)
                .build();

        Task<Void> setConfigSettingsTask = FrcHelper.remoteConfig.setConfigSettingsAsync(configSettings);
        Task<Void> setDefaultTask = FrcHelper.remoteConfig.setDefaultsAsync(resourceId);
        FrcHelper.logger.debug("setConfigSettingsTask and setDefaultTask");

        // Readiness is signalled once both the settings and defaults tasks complete, whether they
        // succeeded or not.
        Tasks.whenAllComplete(setConfigSettingsTask, setDefaultTask).addOnCompleteListener(FetchCompleteListener.INSTANCE);

        Application application = AppContext.application;
        Logger2 installLog = InstallSourceLog.LOG;
        installLog.debug("==> recordInstallSource");
        // The referrer client is started only while the stored install source is "unknown";
        // InstallReferrerCallback receives the connection result.
        if (!"unknown".equals(AppUtils.getInstallSource(application))) {
            installLog.debug("Already record install source. Value: " + AppUtils.getInstallSource(application));
        } else {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(application).build();
            client.startConnection(new InstallReferrerCallback(application, client));
        }
    }

    public interface InitCallback {
    }
}
