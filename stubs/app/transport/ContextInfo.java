// Stand-in for a renamed datatransport internal: a transport context and its builder.
package app.transport;

import com.google.android.datatransport.Priority;

public abstract class ContextInfo extends runtime.EventPayloadStore {
    protected ContextInfo(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }

    public static Builder builder() {
        return new ContextInfoValue.Builder().setPriority(Priority.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setPriority(Priority priority);

        public abstract ContextInfo build();
    }
}
