/*
 * Looks up the "_data" column for a content URI through the ContentResolver and returns the value
 * from the first row, or null when the query gives no cursor or no rows.
 */
package tweet;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FileUtils2 {

    public static String getDataColumnPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs,null);
            // moveToFirst returns false for an empty result, which leads to the null return below.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider's result lacks the column.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return and
            // any exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
