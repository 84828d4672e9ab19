// Stand-in for a renamed datatransport internal: the event store (see persistence.EventStore).
package app.storage;

import android.database.sqlite.SQLiteDatabase;

public class EventStore extends persistence.EventStore {
    public EventStore(SQLiteDatabase database) {
        super(database);
    }
}
