// Stand-in for a renamed datatransport internal: one upload's work over the event store.
package upload;

import persistence.EventStore;

public class UploadTask {
    public final EventStore store;

    public UploadTask(EventStore store) {
        this.store = store;
    }
}
