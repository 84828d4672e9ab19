// Stand-in for the Smaato SDK's network Request: only its body writer is used.
package com.smaato.sdk.core.network;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class Request {
    private Request() {}

    public interface Body {
        void writeTo(OutputStream out);
    }

    /** Writes a byte body. */
    public static void a(byte[] body, OutputStream out) {
        try {
            out.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
