/*
 * Adapter letting the condition evaluator check keys and read JSON arrays from the controller's
 * current source. The source is looked up on each call, so a replaced source is followed.
 */
package app.remoteconfig;

import org.json.JSONArray;

public class RemoteConfigValueSource implements ConditionEvaluator.Source {

    public final RemoteConfigController controller;

    public RemoteConfigValueSource(RemoteConfigController controller) {
        this.controller = controller;
    }

    @Override
    public boolean hasKey(String key) {
        return this.controller.source.hasKey(key);
    }

    @Override
    public JSONArray getJsonArray(String key) {
        return this.controller.source.getJsonArray(key);
    }
}
