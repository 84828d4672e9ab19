// Stand-in for the Smaato SDK's network call (renamed f): the stand-in makes no ad requests, so a call fails.
package com.smaato.sdk.core.network;

import java.io.IOException;

public final class f {
    public Response call() throws IOException {
        throw new IOException("The Smaato stand-in makes no network calls");
    }

    /** The error handed to the callback's onFailure. */
    public Exception b(Exception e) {
        return e;
    }
}
