package app.remoteconfig;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import app.log.Logger2;

/**
 * Turns remote-config texts into values. A text may name placeholders, written as the prefix
 * followed by the name in braces ({UnitIdBase}); each is replaced by its value from the
 * com_Placeholders map.
 */
public class ValueParser {
    public static final Logger2 LOG = new Logger2(Logger2.createTag("ValueParser"));

    private static final Pattern TIME = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(ms|s|m|h|d)?", Pattern.CASE_INSENSITIVE);

    public final Options options;
    public volatile Map<String, String> placeholders;
    public volatile String prefix = "";

    public ValueParser(Options options) {
        this.options = options;
    }

    /** A value that is absent, blank or the options' empty value counts as none. */
    public boolean isEmptyValue(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase(options.emptyValue);
    }

    public String replacePlaceholders(String value) {
        Map<String, String> map = placeholders;
        if (map == null || value == null) {
            return value;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            value = value.replace(prefix + "{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        return value;
    }

    public String parseString(String value, String defaultValue) {
        return isEmptyValue(value) ? defaultValue : replacePlaceholders(value.trim());
    }

    /** Each item read as a string; an empty item stays null. */
    public String[] parseStringArray(JSONArray array, String[] defaultValue) {
        if (array == null) {
            return defaultValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = parseString(array.isNull(i) ? null : array.optString(i), null);
        }
        return result;
    }

    public boolean parseBoolean(String value, boolean defaultValue) {
        String text = parseString(value, null);
        if (text == null) {
            return defaultValue;
        }
        switch (text.toLowerCase()) {
            case "true":
            case "1":
            case "yes":
            case "on":
                return true;
            case "false":
            case "0":
            case "no":
            case "off":
                return false;
            default:
                LOG.warn("Not a boolean: " + text);
                return defaultValue;
        }
    }

    /** A duration in milliseconds: a number with an optional unit (ms, s, m, h, d); no unit is ms. */
    public long parseTime(String value, long defaultValue) {
        String text = parseString(value, null);
        if (text == null) {
            return defaultValue;
        }
        Matcher m = TIME.matcher(text);
        if (!m.matches()) {
            LOG.warn("Not a time: " + text);
            return defaultValue;
        }
        String unit = m.group(2) == null ? "ms" : m.group(2).toLowerCase();
        long factor = unit.equals("ms") ? 1 : unit.equals("s") ? 1000 : unit.equals("m") ? 60_000 : unit.equals("h") ? 3_600_000 : 86_400_000;
        return (long) (Double.parseDouble(m.group(1)) * factor);
    }

    public static class Options {
        /** The text that sets a value to none, so that the reader's default applies. */
        public final String emptyValue = "null";
    }
}
