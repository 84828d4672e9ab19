// Stand-in for Remote Config's ConfigContainer: one set of key/value configs and when it was fetched.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

public class ConfigContainer {
    private final JSONObject configs;
    private final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static ConfigContainer fromMap(Map<String, ?> values, Date fetchTime) {
        JSONObject configs = new JSONObject();
        try {
            for (Map.Entry<String, ?> e : values.entrySet()) configs.put(e.getKey(), String.valueOf(e.getValue()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new ConfigContainer(configs, fetchTime);
    }

    /** Reads the form written by {@link #toString()}. */
    public static ConfigContainer fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new ConfigContainer(o.getJSONObject("configs"), new Date(o.getLong("fetch_time")));
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    @Override
    public String toString() {
        try {
            // Only the configs and fetch time are written, whereas the real container also stores
            // experiments, personalization and template version.
            return new JSONObject().put("configs", configs).put("fetch_time", fetchTime.getTime()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
