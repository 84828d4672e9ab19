// Stand-in for a renamed datatransport internal: the runtime holding the uploader (no backend here).
package runtime;

import upload.EventUploader;

public final class TransportRuntime {
    private static TransportRuntime instance;

    public final EventUploader uploader = new EventUploader(new persistence.EventStore(null));

    public static synchronized TransportRuntime getInstance() {
        if (instance == null) instance = new TransportRuntime();
        return instance;
    }
}
