// Stand-in for a renamed datatransport internal: the event store (see app.db.ConversationDatabase).
package storage;

import android.database.sqlite.SQLiteDatabase;

import encoding.StringId;

public class ConversationDatabase extends app.db.ConversationDatabase {
    public static final StringId DEFAULT_ID = new StringId("proto");

    public ConversationDatabase(SQLiteDatabase database) {
        super(database);
    }

    public interface CursorFunction extends Mapper {
    }
}
