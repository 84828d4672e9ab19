// Stand-in for the Smaato SDK's Threads helper.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    private Threads() {}

    /** Runs the action and then marks it done. */
    public static void b(Runnable action, AtomicBoolean done) {
        action.run();
        done.set(true);
    }
}
