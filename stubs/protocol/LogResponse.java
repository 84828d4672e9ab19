// Stand-in for a renamed datatransport internal: a log upload response, read from its JSON body.
package protocol;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Parses the upload response JSON; a missing nextRequestWaitMillis yields 0 here, whereas the
 * datatransport parser throws an IOException.
 */
public abstract class LogResponse {
    public static LogResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long next = 0;
        try {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    next = json.peek() == android.util.JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            json.close();
        }
        return new ParsedLogResponse(next);
    }
}
