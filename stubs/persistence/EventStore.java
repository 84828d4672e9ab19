// Stand-in for a renamed datatransport internal: the event store over its SQLite database, counting
// dropped events and keeping pending events in memory.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ids.StringId;

public class EventStore {
    public static final StringId DEFAULT_ID = new StringId("proto");

    private final SQLiteDatabase database;
    public final Map<String, Long> droppedEvents = new HashMap<>();
    public final List<Object> pendingEvents = new ArrayList<>();

    public EventStore(SQLiteDatabase database) {
        this.database = database;
    }

    public interface Mapper {
        Object apply(Object input);
    }

    /** Maps the cursor and closes it. */
    public static Object mapCursor(Cursor cursor, Mapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long old = droppedEvents.get(key);
        droppedEvents.put(key, (old == null ? 0L : old) + count);
    }

    public synchronized Object persist(Object event) {
        pendingEvents.add(event);
        return event;
    }

    /** The given events were sent: they are no longer pending. */
    public synchronized void recordEvents(Iterable<?> events) {
        for (Object e : events) pendingEvents.remove(e);
    }
}
