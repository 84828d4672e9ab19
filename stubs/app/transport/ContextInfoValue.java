// Stand-in for a renamed datatransport internal: the transport context value its builder makes.
package app.transport;

import com.google.android.datatransport.Priority;

public final class ContextInfoValue extends ContextInfo {
    ContextInfoValue(String backendName, byte[] extras, Priority priority) {
        super(backendName, extras, priority);
    }

    public static final class Builder extends ContextInfo.Builder {
        String name;
        Priority priority;
        public byte[] extras;

        @Override
        public ContextInfo.Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public ContextInfo.Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public ContextInfo build() {
            if (name == null || priority == null) throw new IllegalStateException("Missing required properties: name, priority");
            return new ContextInfoValue(name, extras, priority);
        }
    }
}
