// Stand-in for Facebook's conversions-API bridge settings callback: keeps the settings a successful response carries.
package cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class CloudBridgeSettingsCallback implements GraphRequest.b {
    public static final CloudBridgeSettingsCallback INSTANCE = new CloudBridgeSettingsCallback();
    private volatile JSONObject settings;

    private CloudBridgeSettingsCallback() {}

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() == null && response.getJSONObject() != null) settings = response.getJSONObject();
    }
}
