// Stand-in for a renamed datatransport internal: the event store (see persistence.EventStore) under
// the names its event-loading code uses.
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import ids.StringId;

public class ConversationDatabase extends persistence.EventStore {
    public static final StringId DEFAULT_STRING_ID = DEFAULT_ID;

    public ConversationDatabase(SQLiteDatabase database) {
        super(database);
    }

    public interface CursorMapper extends Mapper {
    }

    public static Object readBytes(Cursor cursor, Mapper mapper) {
        return mapCursor(cursor, mapper);
    }

    public void recordDroppedEvent(long count, LogEventDropped.Reason reason, String logSource) {
        recordDropped(count, reason, logSource);
    }
}
