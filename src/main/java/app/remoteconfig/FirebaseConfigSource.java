/*
 * Reads typed values from the Firebase Remote Config instance held in FrcHelper. Each getter first
 * checks FrcHelper.isReady and then whether the key exists in the activated or default cache. If
 * either check fails it returns a neutral value: false, 0 or null. String, double and JSON lookups
 * pass the key through FrcHelper.resolveKey first, so debuggable builds can read a test_ prefixed
 * entry. getBoolean and hasKey use the key as given.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigSourceBase;

public class FirebaseConfigSource extends ConfigSourceBase {
    // ----------------------------------- get from frc ------------------------------
    @Override
    public boolean getBoolean(String key) {
        boolean result = false;

        if (!FrcHelper.isReady()) {
            FrcHelper.logger.debug("Frc is not ready, key:" + key);
            return result;
        }

        // Unlike the other getters, the key is not resolved here, so a test_ entry is never
        // consulted for booleans.
        if (FrcHelper.hasValue(key)) {
            result = FrcHelper.remoteConfig.getBoolean(key);
        }

        return result;
    }

    @Override
    public boolean hasKey(String key) {
        return FrcHelper.hasValue(key);
    }

    @Override
    public long getLong(String key) {
        // FrcHelper.getLong does its own readiness check and key resolution, and returns 0 when
        // either fails.
        return FrcHelper.getLong(key);
    }

    @Override
    public String getString(String key) {
        String result = null;

        if (!FrcHelper.isReady()) {
            FrcHelper.logger.debug("Frc is not ready. Key:" + key);
            return result;
        }
        String resolveKey = FrcHelper.resolveKey(key);
        if (!FrcHelper.hasValue(resolveKey)) {
            return result;
        }

        // Whitespace around the stored text is removed, e.g. " on\n" becomes "on".
        result = FrcHelper.remoteConfig.getString(resolveKey).trim();

        return result;
    }

    @Override
    //現行 firebase object, array 是用 string 存的
    public JSONArray getJsonArray(String key) {
        JSONArray result = null;

        if (!FrcHelper.isReady()) {
            FrcHelper.logger.debug("Frc is not ready. Key:" + key);
            return result;
        }
        String resolveKey = FrcHelper.resolveKey(key);
        if (!FrcHelper.hasValue(resolveKey)) {
            return result;
        }

        String jsonArrayStr = FrcHelper.remoteConfig.getString(resolveKey);
        try {
            // Malformed JSON is logged and the method returns null, the same as for an absent key.
            result = new JSONArray(jsonArrayStr);
        } catch (JSONException e) {
            FrcHelper.logger.error(null, e);
        }

        return result;
    }

    @Override
    public double getDouble(String key) {
        double result = 0;

        if (!FrcHelper.isReady()) {
            FrcHelper.logger.debug("Frc is not ready. Key:" + key);
            return result;
        }

        String resolveKey = FrcHelper.resolveKey(key);
        if (!FrcHelper.hasValue(resolveKey)) {
            return result;
        }

        result = FrcHelper.remoteConfig.getDouble(resolveKey);
        return result;
    }

    @Override
    //現行 firebase object, array 是用 string 存的
    public JSONObject getJsonObject(String key) {
        JSONObject result = null;

        if (!FrcHelper.isReady()) {
            FrcHelper.logger.debug("Frc is not ready. Key:" + key);
            return result;
        }
        String resolveKey = FrcHelper.resolveKey(key);
        if (!FrcHelper.hasValue(resolveKey)) {
            return result;
        }

        String jsonObjectStr = FrcHelper.remoteConfig.getString(resolveKey);
        try {
            result = new JSONObject(jsonObjectStr);
        } catch (JSONException e) {
            FrcHelper.logger.error(null, e);
        }

        return result;
    }

    @Override
    public void fetch() {
        // Fetching is skipped until FrcHelper reports ready; the fetch and its completion handling
        // run through FrcHelper.fetchAndActivate.
        if (FrcHelper.isReady() && FrcHelper.remoteConfig != null) {
            FrcHelper.fetchAndActivate();
        }
    }

    @Override
    public void onConfigRefreshed() {

    }

    @Override
    public String getVersionId() {
        // Reads the long stored under the empty key; when Frc is not ready or that key is absent,
        // this gives the string "0".
        String result = String.valueOf(FrcHelper.getLong(""));
        return result;
    }
}
