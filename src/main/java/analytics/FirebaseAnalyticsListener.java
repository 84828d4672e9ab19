/*
 * Converts a tracked event's parameter map into a Bundle and logs it with Firebase Analytics under
 * the event id.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import listeners.AnalyticsListener;

/** Hands each tracked event to Firebase Analytics, its parameters as a bundle of texts and numbers. */
public class FirebaseAnalyticsListener implements AnalyticsListener {
    public final FirebaseAnalytics analytics;

    public FirebaseAnalyticsListener(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void sendEvent(String eventId, Map<String, Object> parameters) {
        // Null parameters log the event with a null bundle, that is, with no parameters.
        Bundle bundle = null;
        if (parameters != null) {
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                // Integers and longs go in as longs, so an Integer 3 becomes 3L; any other Number,
                // such as a Double 0.25 or a Short, goes in as a double. Anything else goes in as
                // its toString text, a Boolean true as "true", and a null value as a null string.
                if (value instanceof Long || value instanceof Integer) {
                    bundle.putLong(entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
                } else {
                    bundle.putString(entry.getKey(), value == null ? null : value.toString());
                }
            }
        }
        analytics.logEvent(eventId, bundle);
    }
}
