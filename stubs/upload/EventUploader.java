// Stand-in for a renamed datatransport internal: the uploader. No backend is reachable here, so an
// upload keeps the context's events pending and logs the attempt.
package upload;

import android.util.Log;

import persistence.EventStore;
import runtime.EventPayloadStore;

public class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    public void upload(EventPayloadStore context, int attemptNumber) {
        Log.d("TRuntime.Uploader", "Upload for context " + context.backendName + " (attempt " + attemptNumber
                + "): no backend, " + eventStore.pendingEvents.size() + " events stay pending");
    }
}
