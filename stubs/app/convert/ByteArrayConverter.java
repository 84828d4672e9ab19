// Stand-in for a renamed datatransport internal: joins the blob column of each row into one byte array.
package app.convert;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;

import app.db.ConversationDatabase;

public final class ByteArrayConverter implements ConversationDatabase.CursorMapper {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (cursor.moveToNext()) {
            byte[] part = cursor.getBlob(0);
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
