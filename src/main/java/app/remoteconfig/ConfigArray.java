package app.remoteconfig;

import org.json.JSONArray;

/** A JSON array from remote config; its items are read through the condition store. */
public class ConfigArray {
    public final JSONArray jsonArray;
    public final ConditionStore conditionStore;

    public ConfigArray(JSONArray jsonArray, ConditionStore conditionStore) {
        this.jsonArray = jsonArray;
        this.conditionStore = conditionStore;
    }

    public int length() {
        return jsonArray.length();
    }
}
