// Stand-in for Firebase Sessions' session event.
package com.google.firebase.sessions;

public class SessionEvent {
    public final String eventType;
    public final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
