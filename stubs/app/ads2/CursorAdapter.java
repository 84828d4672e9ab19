// Stand-in for a renamed datatransport internal: reads the stored transport contexts (backend name,
// priority, Base64 extras in columns 1 to 3) into a list.
package app.ads2;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import app.transport.ContextInfo;
import app.transport.ContextInfoValue;
import app.transport.priority.PriorityMapping;
import persistence.EventStore;

public final class CursorAdapter {
    public static final EventStore.Mapper READ_CONTEXTS = input -> {
        Cursor cursor = (Cursor) input;
        List<ContextInfo> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContextInfoValue.Builder builder = (ContextInfoValue.Builder) ContextInfo.builder();
            builder.setName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            String extras = cursor.getString(3);
            builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
            contexts.add(builder.build());
        }
        return contexts;
    };

    private CursorAdapter() {
    }
}
