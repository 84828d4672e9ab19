package app.remoteconfig;

import org.json.JSONObject;

/**
 * Reads the fields of remote-config JSON objects: a field's condition part (the field name with the
 * condition ending) wins when one of its conditions matches, else the field's own value is read.
 */
public class ConditionStore {
    public final ValueParser valueParser;
    public final ConditionEvaluator evaluator;

    public ConditionStore(ValueParser valueParser, ConfigSettings settings) {
        this.valueParser = valueParser;
        this.evaluator = new ConditionEvaluator(settings);
    }

    public String getString(JSONObject json, String name, String defaultValue) {
        Object value = evaluator.evaluate(json.optJSONArray(name + evaluator.settings.conditionSuffix), null);
        if (value == null && !json.isNull(name)) {
            value = json.opt(name);
        }
        return value == null ? defaultValue : valueParser.parseString(value.toString(), defaultValue);
    }
}
