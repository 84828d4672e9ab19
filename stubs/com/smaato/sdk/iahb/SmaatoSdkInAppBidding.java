// Stand-in for the Smaato SDK's in-app bidding entry.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

public final class SmaatoSdkInAppBidding {
    /** Keeps the error of a bid. */
    public static void b(AtomicReference<Object> error, InAppBiddingException e) {
        error.set(e);
    }
}
