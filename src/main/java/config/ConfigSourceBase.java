package config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Where remote-config values come from: typed reads by source key, fetching, and the config's version. */
public abstract class ConfigSourceBase {
    public abstract boolean getBoolean(String key);

    public abstract boolean hasKey(String key);

    public abstract long getLong(String key);

    public abstract String getString(String key);

    public abstract JSONArray getJsonArray(String key);

    public abstract double getDouble(String key);

    public abstract JSONObject getJsonObject(String key);

    public abstract void fetch();

    public abstract void onConfigRefreshed();

    public abstract String getVersionId();

    /** The JSON object under the key as a map of its fields' texts; null when there is none. */
    public Map<String, String> getMap(String key) {
        JSONObject object = getJsonObject(key);
        if (object == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String name = it.next();
            map.put(name, object.optString(name));
        }
        return map;
    }
}
