// Stand-in for a renamed datatransport internal: a stored event with its id and transport context.
package app.db;

import app.event.Event2;
import app.event.EventPayloadStore;

public final class ConversationEvent {
    public final long id;
    public final EventPayloadStore context;
    public final Event2 event;

    public ConversationEvent(long id, EventPayloadStore context, Event2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
