/*
 * Answers typed config lookups by key once initialized is true; until then every getter returns
 * the caller's default. Each lookup gets a raw string from getRawValue, which prefers a value
 * chosen by the condition evaluator. Otherwise it reads the source under a key resolved by
 * PlaceholderResolver. ValueParser then turns the string into the requested type. Parsed JSON
 * objects and arrays are cached by key name until a refresh clears them. The source, parser,
 * resolver, evaluator and condition store are assigned from outside before initialized is set.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AppContext;
import app.log.Logger2;
import config.ConfigSourceBase;
import utils.AppUtils;

public class RemoteConfigController extends ConfigProvider {

    /**
     * Keyed by ConfigKey.toString(). An entry is returned even if the underlying string has since
     * changed, until the caches are cleared on refresh.
     */
    public final Map<String, ConfigObject> objectCache = new HashMap<>();
    public final Map<String, ConfigArray> arrayCache = new HashMap<>();

    public ConfigSettings settings;
    /**
     * Every getter checks this first; the dependency fields below may still be null while it is
     * false.
     */
    public volatile boolean initialized = false;

    public volatile ConfigSourceBase source;
    public volatile ConditionEvaluator conditionEvaluator;
    public volatile ValueParser valueParser;
    public volatile PlaceholderResolver placeholderResolver;
    public ConditionStore conditionStore;

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public String getVersionId() {
        String verionId = null;
        if (!initialized) {
            LOG.debug("getVersionId. RemoteConfigController is not ready, return default");
        } else {
            verionId = source.getVersionId();
        }
        return verionId;
    }

    public long getLong(ConfigKey key, long defaultValue) {
        long result = defaultValue;

        if (!initialized) {
            LOG.debug("getLong. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defaultValue);
            return defaultValue;
        }

        String strValue = getRawValue(key);

        // in case no value is found, read the resolved key from the source directly
        if (TextUtils.isEmpty(strValue)) {
            boolean isDebuggable = AppUtils.isDebuggable(AppContext.application);
            String resolveKey = PlaceholderResolver.resolveKey(key, placeholderResolver.namespace, false, isDebuggable);
            if (!TextUtils.isEmpty(resolveKey)) {
                // Here the source's own getLong answers, so for a key the source lacks, the result
                // is whatever it returns for a missing key, not defaultValue. defaultValue is used
                // only when the resolved key is empty.
                long longValue = source.getLong(resolveKey);
                return longValue;
            } else {
                return defaultValue;
            }
        } else {
            ValueParser parser = valueParser;
            // A value the parser treats as empty keeps defaultValue. Placeholders are substituted
            // into the trimmed string before parsing, and text that is not a whole number is
            // logged and also leaves defaultValue; e.g. "12s" gives defaultValue.
            if (!parser.isEmptyValue(strValue)) {
                String resolvedValue = parser.replacePlaceholders(strValue.trim());
                try {
                    result = Long.parseLong(resolvedValue);
                } catch (NumberFormatException e) {
                    ValueParser.LOG.error(null, e);
                }
            }
        }
        return result;
    }

    public String getString(ConfigKey key, String defaultValue) {
        String result = defaultValue;

        if (!initialized) {
            LOG.debug("getString. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defaultValue);
            return defaultValue;
        }

        String strValue = getRawValue(key);

        // value not found
        if (TextUtils.isEmpty(strValue)) {
            result = defaultValue;
        } else {
            // Conversion and any fallback to defaultValue are left to the parser.
            result = valueParser.parseString(strValue, defaultValue);
        }
        return result;
    }

    public String[] getStringArray(ConfigKey key, String[] defaultValue) {
        String[] resultStringArray = defaultValue;

        if (!initialized) {
            LOG.debug("getStringArray. RemoteConfigController is not ready, return default. Key: " + key);
            return defaultValue;
        }

        // Goes through getJsonArray, so string arrays share its parsing, URL-decode fallback and
        // cache.
        ConfigArray array = getJsonArray(key, null);
        // value not found
        if (array == null) {
            resultStringArray = defaultValue;
        } else {
            resultStringArray = valueParser.parseStringArray(array.jsonArray, defaultValue);
        }

        return resultStringArray;
    }

    public ConfigArray getJsonArray(ConfigKey jsonArrayKey, ConfigArray defalutArray) {
        ConfigArray result = defalutArray;

        if (!initialized) {
            LOG.debug("getJsonArray. RemoteConfigController is not ready, return default");
            return result;
        }
        String jsonArrayStr = getRawValue(jsonArrayKey);

        if (TextUtils.isEmpty(jsonArrayStr)) {
            LOG.debug("getJsonArray. json array str is null");
            return result;
        } else {
            String jsonArrayNameKey = jsonArrayKey.toString();
            ConfigArray configArray;
            // The cache is consulted only after a non-empty raw string is found, so a key whose
            // value has become empty returns the default even when an older array is cached.
            if (arrayCache.containsKey(jsonArrayNameKey)) {
                LOG.debug("getJsonArray. get from cache");
                configArray = arrayCache.get(jsonArrayNameKey);
            } else {
                JSONArray array = null;
                try {
                    array = new JSONArray(jsonArrayStr);
                } catch (JSONException e) {
                    // Text that is not valid JSON is retried after URL-decoding as UTF-8, e.g.
                    // %5B1%2C2%5D decodes to [1,2]. If that also fails, the first error is logged
                    // and the default returned, with nothing cached.
                    try {
                        String decodedJsonArrayStr = URLDecoder.decode(jsonArrayStr, "UTF-8");
                        array = new JSONArray(decodedJsonArrayStr);
                    } catch (JSONException | UnsupportedEncodingException ee) {
                        LOG.error(null, e);
                        return result;
                    }
                }
                configArray = new ConfigArray(array, conditionStore);
                arrayCache.put(jsonArrayNameKey, configArray);
            }

            return configArray;
        }
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        boolean result = defaultValue;

        if (!initialized) {
            LOG.debug("getBoolean. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue: " + defaultValue);
            return defaultValue;
        }

        String strValue = getRawValue(key);

        // value not found
        if (TextUtils.isEmpty(strValue)) {
            result = defaultValue;
        } else {
            result = valueParser.parseBoolean(strValue, defaultValue);
        }
        return result;
    }

    @Override
    public boolean getPrimitiveBoolean(String key) {
        boolean result = false;

        if (!initialized) {
            LOG.debug("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: " + key);
            return result;
        }

        // Reads the source directly with the plain key, skipping the conditions, placeholders and
        // key resolution that getRawValue applies.
        result = source.getBoolean(key);
        return result;
    }

    @Override
    public ConfigObject getRawJsonObject(ConfigKey jsonObjKey,
                                         ConfigObject defaultObj) {
        ConfigObject result = defaultObj;

        if (!initialized) {
            LOG.debug("getRawJSONObject. RemoteConfigController is not ready, return default");
            return result;
        }

        // get raw value
        String jsonObjStr = getRawValue(jsonObjKey);
        if (TextUtils.isEmpty(jsonObjStr)) {
            return result;
        } else {
            String jsonObjName = jsonObjKey.toString();
            // Caching
            ConfigObject configJsonObj;
            // Same caching and URL-decode fallback as getJsonArray, keyed by
            // jsonObjKey.toString().
            if (objectCache.containsKey(jsonObjName)) {
                configJsonObj = objectCache.get(jsonObjName);
            } else {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(jsonObjStr);
                } catch (JSONException e) {
                    try {
                        String decodedJsonObjStr = URLDecoder.decode(jsonObjStr, "UTF-8");
                        obj = new JSONObject(decodedJsonObjStr);
                    } catch (JSONException | UnsupportedEncodingException ee) {
                        LOG.error(null, e);
                        return result;
                    }
                }
                configJsonObj = new ConfigObject(obj, conditionStore);
                objectCache.put(jsonObjName, configJsonObj);
            }
            return configJsonObj;
        }
    }

    /**
     * get Time value from RemoteConfig
     */
    public long getTime(ConfigKey key, long defaultValue) {
        long result = defaultValue;

        if (!initialized) {
            LOG.debug("getTime. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue: " + defaultValue);
            return result;
        }

        String strValue = getRawValue(key);

        // value not found
        if (TextUtils.isEmpty(strValue)) {
            result = defaultValue;
        } else {
            // Conversion of the raw text to a long is left to parseTime, which also receives
            // defaultValue.
            result = valueParser.parseTime(strValue, defaultValue);
        }
        return result;
    }


    // ----------------------------------- other utility ------------------------------
    public final String getRawValue(ConfigKey key) {
        String value = null;
        // A condition-specific entry, when the evaluator finds one for this key, takes precedence
        // over the plain value.
        String conditionPartKey = conditionEvaluator.findConditionKey(key);
        // find value from condition part first
        if (!TextUtils.isEmpty(conditionPartKey)) {
            value = (String) conditionEvaluator.evaluate(conditionPartKey, com.applovin.impl.adview.q_2.l);
        }

        // get non-condition value
        if (TextUtils.isEmpty(value)) {
            boolean isDebuggable = AppUtils.isDebuggable(AppContext.application);
            String resolveKey = PlaceholderResolver.resolveKey(key, placeholderResolver.namespace, false, isDebuggable);
            // An empty resolved key ends the lookup with null, which every caller in this class
            // treats as not found.
            if (TextUtils.isEmpty(resolveKey)) {
                return null;
            }
            value = source.getString(resolveKey);
        }

        return value;
    }

    // walks nested objects along the key path and returns the value of the last node
    public final String findValue(ConfigObject nestedObject, String[] nodeKey, int index) {
        // Needs a path of at least two parts, because the first part names the top-level object
        // the caller has already fetched. Example: for ["a","b","c"] starting at index 1, the
        // object under "b" is entered and the string under "c" is returned; any missing object
        // along the way gives null.
        if (nodeKey.length < 2 || index >= nodeKey.length) {
            return null;
        }
        if (index == nodeKey.length - 1) {
            return nestedObject.getString(nodeKey[index], null);
        } else {
            ConfigObject newNestedObject = nestedObject.getJsonObject(nodeKey[index]);
            if (newNestedObject == null) {
                return null;
            }
            return findValue(newNestedObject, nodeKey, ++index);
        }
    }


    /**
     * Lets PlaceholderResolver ask whether a key exists. source is read on each call, so this
     * follows whichever source is currently set.
     */
    public final PlaceholderResolver.ConditionCallback conditionCallback = new PlaceholderResolver.ConditionCallback() {
        @Override
        public boolean hasKey(String key) {
            return source.hasKey(key);
        }
    };

    public void applyPlaceholders() {
        // The same condition placeholder map goes to both the condition evaluator and the
        // condition store's evaluator. This must run after source, evaluator, parser and store are
        // assigned, and it runs again after each refresh to pick up new maps.
        Map conditionPlaceholders = source.getMap("com_ConditionPlaceholders");
        conditionEvaluator.conditionPlaceholders = conditionPlaceholders;
        valueParser.placeholders = source.getMap("com_Placeholders");

        conditionStore.evaluator.conditionPlaceholders = conditionPlaceholders;
    }

}
