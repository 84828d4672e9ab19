/*
 * Wraps a remote-config JSON object. Fields are read as strings through the condition store, where
 * a matching condition part wins over the plain field. The long and boolean readers parse that
 * string. String arrays and nested objects are read straight from the JSON, so conditions do not
 * apply to them.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.Logger2;

/** A JSON object from remote config whose fields are read through the condition store. */
public class ConfigObject {
    public static final Logger2 LOG = new Logger2(Logger2.createTag("ConfigObject"));

    public final JSONObject json;
    public final ConditionStore reader;

    public ConfigObject(JSONObject json, ConditionStore reader) {
        this.json = json;
        this.reader = reader;
    }

    public String getString(String name, String defaultValue) {
        return reader.getString(json, name, defaultValue);
    }

    public long getLong(String name, long defaultValue) {
        // The string is read with a null default, so null here means no value was found and the
        // caller's default is used.
        String value = getString(name, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            // A value such as "1.5" or "abc" throws here; the error is logged and the default is
            // returned.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            LOG.error(null, e);
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return reader.valueParser.parseBoolean(getString(name, null), defaultValue);
    }

    public String[] getStringArray(String name, String[] defaultValue) {
        JSONArray array = json.optJSONArray(name);
        return array == null ? defaultValue : reader.valueParser.parseStringArray(array, defaultValue);
    }

    /** The object under the name, or null when the field is absent or not an object. */
    public ConfigObject getJsonObject(String name) {
        JSONObject object = json.optJSONObject(name);
        return object == null ? null : new ConfigObject(object, reader);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
