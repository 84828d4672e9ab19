// Stand-in for the Smaato SDK's interstitial delegate: tells its consumers when the ad closes.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public class InterstitialAdBaseDelegate {
    public boolean closed;

    /** Tells a waiting consumer that the ad is closed. */
    public static void e(Consumer<Object> consumer) { consumer.accept(Whatever.INSTANCE); }

    public static void i(Consumer<Object> consumer) { consumer.accept(Whatever.INSTANCE); }

    public static void j(Consumer<Object> consumer) { consumer.accept(Whatever.INSTANCE); }

    public static void o(InterstitialAdBaseDelegate delegate) {
        delegate.closed = true;
    }
}
