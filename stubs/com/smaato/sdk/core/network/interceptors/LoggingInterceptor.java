// Stand-in for the Smaato SDK's LoggingInterceptor: only its body writer is used.
package com.smaato.sdk.core.network.interceptors;

import com.smaato.sdk.core.network.Request;
import java.io.OutputStream;

public final class LoggingInterceptor {
    private LoggingInterceptor() {}

    public static void a(byte[] body, OutputStream out) {
        Request.a(body, out);
    }
}
