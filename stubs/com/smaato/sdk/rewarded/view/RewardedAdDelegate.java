// Stand-in for the Smaato SDK's rewarded delegate: nothing is ever loaded, so nothing is shown.
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public final class RewardedAdDelegate {
    public boolean closed;

    /** Tells a waiting consumer that the ad is closed. */
    public static void p(Consumer<Object> consumer) { consumer.accept(Whatever.INSTANCE); }

    public static void q(RewardedAdDelegate delegate) { delegate.closed = true; }

    public static void r(Consumer<Object> consumer) { consumer.accept(Whatever.INSTANCE); }

    public static void s(RewardedAdDelegate delegate) { delegate.closed = true; }

    public void showAd() {
        closed = true;
    }
}
