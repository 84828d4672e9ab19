// Stand-in for Facebook's InstrumentData: one crash-shield report kept as a JSON file.
package com.facebook.internal.instrument;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class InstrumentData {
    private final File file;
    private final JSONObject json;

    private InstrumentData(File file, JSONObject json) {
        this.file = file;
        this.json = json;
    }

    /** Whether the report could be read. */
    public boolean b() {
        return json != null;
    }

    /** Deletes the report once it has been sent. */
    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    public static final class a_2 {
        private a_2() {}

        /** Reads a report file; an unreadable file gives an invalid report. */
        public static InstrumentData a(File file) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new InstrumentData(file, new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)));
            } catch (IOException | org.json.JSONException e) {
                return new InstrumentData(file, null);
            }
        }
    }
}
