// Stand-in for Firebase Remote Config: keeps the app's defaults, fetches values from a JSON file on this
// machine (see ConfigFetchHandler), activates them and answers each getter from what it holds.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final ConfigCacheClient fetchedConfigsCache;
    private final ConfigCacheClient activatedConfigsCache;
    private final ConfigCacheClient defaultConfigsCache;
    private final ConfigFetchHandler fetchHandler;
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        File dir = new File(context.getFilesDir(), "frc");
        fetchedConfigsCache = new ConfigCacheClient(executor, new File(dir, "firebase_fetch.json"));
        activatedConfigsCache = new ConfigCacheClient(executor, new File(dir, "firebase_activate.json"));
        defaultConfigsCache = new ConfigCacheClient(executor, null);
        fetchHandler = new ConfigFetchHandler(context, executor, fetchedConfigsCache, activatedConfigsCache);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        return Tasks.call(executor, () -> {
            settings = configSettings;
            return null;
        });
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        return defaultConfigsCache.put(ConfigContainer.fromMap(defaults, new Date(0))).onSuccessTask(executor, FirebaseRemoteConfig::e);
    }

    /** Reads the defaults from an XML resource of entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> defaults = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) defaults.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A malformed resource fails the task here, whereas the real defaults parser logs the
            // error and still applies the entries it read before it.
            return Tasks.forException(e);
        }
        return setDefaultsAsync(defaults);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, unused -> f(this, unused));
    }

    public Task<Void> fetch() {
        // Only the minimum interval reaches the fetch, and the timeout held in settings is
        // ignored, whereas the real client applies it to its connection.
        return fetchHandler.fetch(settings.getMinimumFetchIntervalInSeconds()).onSuccessTask(executor, FirebaseRemoteConfig::a);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetchHandler.fetch(minimumFetchIntervalInSeconds).onSuccessTask(executor, FirebaseRemoteConfig::c);
    }

    /** Makes the last fetched configs the active ones; true when something was activated. */
    public Task<Boolean> activate() {
        Task<ConfigContainer> fetched = fetchedConfigsCache.get();
        Task<ConfigContainer> activated = activatedConfigsCache.get();
        return Tasks.whenAllComplete(fetched, activated).continueWithTask(executor, all -> g(this, fetched, activated, all));
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = lookup(activatedConfigsCache, key);
        if (value != null) return new FirebaseRemoteConfigValueImpl(value, VALUE_SOURCE_REMOTE);
        value = lookup(defaultConfigsCache, key);
        if (value != null) return new FirebaseRemoteConfigValueImpl(value, VALUE_SOURCE_DEFAULT);
        return new FirebaseRemoteConfigValueImpl("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    private static String lookup(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.getBlocking();
        if (container == null || !container.getConfigs().has(key)) return null;
        return container.getConfigs().optString(key);
    }

    // fetch() ends in no value
    public static Task<Void> a(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    // fetch(interval) ends in no value
    public static Task<Void> c(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    // defaults stored
    public static Task<Void> e(ConfigContainer stored) {
        return Tasks.forResult(null);
    }

    // fetchAndActivate: activate once the fetch succeeded
    public static Task<Boolean> f(FirebaseRemoteConfig remoteConfig, Void unused) {
        return remoteConfig.activate();
    }

    // activate: fetched configs newer than the active ones replace them
    public static Task<Boolean> g(FirebaseRemoteConfig remoteConfig, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask, Task<?> all) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) return Tasks.forResult(false);
        ConfigContainer fetched = fetchedTask.getResult();
        ConfigContainer activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        // Only a strictly later fetch time activates here, whereas the real client activates
        // whenever the fetched time differs from the active one.
        if (activated != null && !fetched.getFetchTime().after(activated.getFetchTime())) return Tasks.forResult(false);
        return remoteConfig.activatedConfigsCache.put(fetched).continueWith(remoteConfig.executor, put -> i(remoteConfig, put));
    }

    // the first task's result once both are done
    public static Object h(Task<?> first, Task<?> all) {
        return first.isSuccessful() ? first.getResult() : null;
    }

    // activation stored: the fetched configs are used up
    public static Boolean i(FirebaseRemoteConfig remoteConfig, Task<ConfigContainer> put) {
        if (!put.isSuccessful()) return false;
        remoteConfig.fetchedConfigsCache.clear();
        return true;
    }
}
