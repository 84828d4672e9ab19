package app.remoteconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import common.AppContext;
import util.AppInfo;

/**
 * Picks a value by conditions. A condition part is a JSON array of {"condition": {...}, "value": ...}
 * items; the first item whose condition matches this device gives the value. A condition names
 * attributes with the values they may take: "region" and "language" (a list, or a text of
 * comma-separated items or the name of a condition placeholder), "min_version_code" and
 * "max_version_code" (bounds on the app's version code). All must match; an unknown one never does.
 */
public class ConditionEvaluator {

    public interface Source {
        boolean hasKey(String key);

        JSONArray getJsonArray(String key);
    }

    public final ConfigSettings settings;
    public volatile Source source;
    public volatile Map<String, String> conditionPlaceholders;

    public ConditionEvaluator(ConfigSettings settings) {
        this.settings = settings;
    }

    /** The source key of the condition part of a key, or null when it has none. */
    public String findConditionKey(ConfigKey key) {
        String conditionKey = key + settings.conditionSuffix;
        return source != null && source.hasKey(conditionKey) ? conditionKey : null;
    }

    /** The value of the first matching item of the condition part under the key, else the default. */
    public Object evaluate(String conditionKey, Object defaultValue) {
        return evaluate(source.getJsonArray(conditionKey), defaultValue);
    }

    public Object evaluate(JSONArray items, Object defaultValue) {
        if (items == null) {
            return defaultValue;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && item.has("value") && matches(item.optJSONObject("condition"))) {
                return String.valueOf(item.opt("value"));
            }
        }
        return defaultValue;
    }

    public boolean matches(JSONObject condition) {
        if (condition == null) {
            return false;
        }
        Context context = AppContext.application;
        for (Iterator<String> it = condition.keys(); it.hasNext(); ) {
            String attribute = it.next();
            Object expected = condition.opt(attribute);
            boolean match;
            switch (attribute) {
                case "region":
                    match = contains(expected, AppInfo.getRegion(context));
                    break;
                case "language":
                    match = contains(expected, Locale.getDefault().getLanguage());
                    break;
                case "min_version_code":
                    match = versionCode(context) >= condition.optLong(attribute);
                    break;
                case "max_version_code":
                    match = versionCode(context) <= condition.optLong(attribute);
                    break;
                default:
                    match = false;
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    public boolean contains(Object expected, String actual) {
        if (expected instanceof JSONArray) {
            JSONArray array = (JSONArray) expected;
            for (int i = 0; i < array.length(); i++) {
                if (contains(array.opt(i), actual)) {
                    return true;
                }
            }
            return false;
        }
        String text = String.valueOf(expected);
        Map<String, String> placeholders = conditionPlaceholders;
        if (placeholders != null && placeholders.containsKey(text)) {
            text = placeholders.get(text);
        }
        for (String item : text.split(",")) {
            if (item.trim().equalsIgnoreCase(actual)) {
                return true;
            }
        }
        return false;
    }

    public static long versionCode(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
