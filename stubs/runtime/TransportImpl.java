// Stand-in for a renamed datatransport internal: a transport bound to one context; events go to the runtime.
package runtime;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

public final class TransportImpl<T> implements Transport<T> {
    public final EventPayloadStore context;

    public TransportImpl(EventPayloadStore context) {
        this.context = context;
    }

    @Override
    public void send(Event<T> event) {
        schedule(event, e -> { });
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        TransportRuntime.getInstance().uploader.eventStore.persist(event);
        callback.onSchedule(null);
    }
}
