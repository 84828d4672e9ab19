// Stand-in for a renamed datatransport internal: a transport context (backend, extras, priority).
package runtime;

import com.google.android.datatransport.Priority;

public class EventPayloadStore {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public EventPayloadStore(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public EventPayloadStore withPriority(Priority priority) {
        return new EventPayloadStore(backendName, extras, priority);
    }
}
