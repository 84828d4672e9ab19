// Stand-in for a renamed datatransport internal: a transport context (see runtime.EventPayloadStore).
package app.event;

import com.google.android.datatransport.Priority;

public class EventPayloadStore extends runtime.EventPayloadStore {
    public EventPayloadStore(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }
}
