// Stand-in for Crashlytics' report JSON reader: each part is read as plain maps, lists and values.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsReportJsonTransform {
    public interface a_2 {
        Object b(JsonReader reader);
    }

    public static Object c(JsonReader reader) {
        return readUnchecked(reader);
    }

    public static Object e(JsonReader reader) {
        return readUnchecked(reader);
    }

    public static Object f(JsonReader reader) {
        return readUnchecked(reader);
    }

    public static Object h(JsonReader reader) {
        return readUnchecked(reader);
    }

    public static Object i(JsonReader reader) {
        return readUnchecked(reader);
    }

    static Object readUnchecked(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), read(reader));
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(read(reader));
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                String n = reader.nextString();
                // A number token with '.', 'e' or 'E' becomes a Double ("2.5e1" gives 25.0) and
                // any other becomes a Long, which throws past Long's range; the real transform
                // reads each field into typed report model objects.
                return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
            default:
                return reader.nextString();
        }
    }
}
