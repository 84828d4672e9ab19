package remoteconfig;

import org.json.JSONObject;

/** Remote-config JSON read field by field. */
public final class JsonConfig {
    private JsonConfig() {
    }

    /** Reads one field of a JSON object. */
    public interface ValueGetter {
        Object get(JSONObject json, String key);
    }
}
