// Stand-in for Firebase Sessions' event logger: encodes a session event as JSON bytes.
package com.google.firebase.sessions;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
