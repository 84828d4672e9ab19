// Stand-in for Remote Config's ConfigFetchHandler: fetches configs from a JSON file on this machine
// whose path comes from the system property firebase.remoteconfig.source, else from the preference
// "path" in the "frc_source" preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * fetch stores the interval and passes the fetched-cache lookup to d, which answers
 * LOCAL_STORAGE_USED with no configs when fetched configs are held and last_fetch_time lies less
 * than the interval back. Otherwise the source file is read on the executor while the activated
 * configs load, and each value at the top level or under entries is turned into a string. Then a
 * fails with IllegalStateException on a bad read, else it stamps last_fetch_time. Configs whose
 * string form equals the activated ones give NO_CHANGE; others are put in the fetched cache and
 * give BACKEND_UPDATES_FETCHED once stored.
 */
public class ConfigFetchHandler {
    public static final String SOURCE_PROPERTY = "firebase.remoteconfig.source";
    public static final String SOURCE_PREFERENCES = "frc_source";
    public static final String SOURCE_PREFERENCE_KEY = "path";

    private final Context context;
    private final Executor executor;
    private final ConfigCacheClient fetchedConfigsCache;
    private final ConfigCacheClient activatedConfigsCache;
    private final SharedPreferences metadata;
    private long minimumFetchIntervalInSeconds;

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigCacheClient activatedConfigsCache) {
        this.context = context;
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.activatedConfigsCache = activatedConfigsCache;
        this.metadata = context.getSharedPreferences("frc_fetch_metadata", Context.MODE_PRIVATE);
    }

    public Task<FetchResponse> fetch(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        Date now = new Date();
        return fetchedConfigsCache.get().continueWithTask(executor, cached -> d(this, now, cached));
    }

    /** Uses the fetched configs still held when the last fetch is within the minimum interval, else reads the source. */
    public static Task<FetchResponse> d(ConfigFetchHandler handler, Date date, Task<ConfigContainer> cachedFetch) {
        long last = handler.metadata.getLong("last_fetch_time", -1L);
        if (cachedFetch.isSuccessful() && cachedFetch.getResult() != null && last >= 0
                && date.getTime() - last < handler.minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(new FetchResponse(date, FetchResponse.Status.LOCAL_STORAGE_USED, null));
        }
        String path = handler.sourcePath();
        Map<String, String> source = path == null ? Collections.emptyMap() : Collections.singletonMap("source", path);
        Task<ConfigContainer> read = Tasks.call(handler.executor, () -> readSource(path, date));
        Task<ConfigContainer> activated = handler.activatedConfigsCache.get();
        return Tasks.whenAllComplete(read, activated).continueWithTask(handler.executor,
                all -> a(handler, read, activated, date, source, all));
    }

    /** After the source was read: a failed read fails the fetch, else the configs go to the fetched cache. */
    public static Task<FetchResponse> a(ConfigFetchHandler handler, Task<ConfigContainer> read, Task<ConfigContainer> activated,
                                       Date date, Map<String, String> source, Task<?> all) {
        if (!read.isSuccessful()) {
            Exception e = read.getException();
            return Tasks.forException(new IllegalStateException("Remote config fetch from " + source.get("source") + " failed", e));
        }
        ConfigContainer fetched = read.getResult();
        handler.metadata.edit().putLong("last_fetch_time", date.getTime()).apply();
        ConfigContainer current = activated.isSuccessful() ? activated.getResult() : null;
        if (current != null && current.getConfigs().toString().equals(fetched.getConfigs().toString())) {
            return Tasks.forResult(new FetchResponse(date, FetchResponse.Status.NO_CHANGE, fetched));
        }
        FetchResponse response = new FetchResponse(date, FetchResponse.Status.BACKEND_UPDATES_FETCHED, fetched);
        return handler.fetchedConfigsCache.put(fetched).onSuccessTask(handler.executor, stored -> b(response, stored));
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }

    private String sourcePath() {
        String path = System.getProperty(SOURCE_PROPERTY);
        if (path == null || path.isEmpty()) {
            path = context.getSharedPreferences(SOURCE_PREFERENCES, Context.MODE_PRIVATE).getString(SOURCE_PREFERENCE_KEY, null);
        }
        return path == null || path.isEmpty() ? null : path;
    }

    /** The file holds one JSON object of key/values, or one with such an object under "entries". */
    static ConfigContainer readSource(String path, Date date) throws Exception {
        if (path == null) throw new FileNotFoundException("No remote config source is set");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        JSONObject entries = json.optJSONObject("entries");
        if (entries == null) entries = json;
        JSONObject configs = new JSONObject();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, String.valueOf(entries.get(key)));
        }
        return new ConfigContainer(configs, date);
    }

    public static class FetchResponse {
        public enum Status { BACKEND_UPDATES_FETCHED, NO_CHANGE, LOCAL_STORAGE_USED }

        private final Date fetchTime;
        private final Status status;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(Date fetchTime, Status status, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public Date getFetchTime() {
            return fetchTime;
        }

        public Status getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
