// Stand-in for a renamed Unity Ads SCAR internal that carries a Play Billing package name: a group of
// pending signal collections; b() marks one as done and runs the group's end action after the last.
package com.android.billingclient.api;

import java.util.concurrent.atomic.AtomicInteger;

public class x_2 {
    private final AtomicInteger pending;
    private final Runnable onAllDone;

    public x_2(int pending, Runnable onAllDone) {
        this.pending = new AtomicInteger(pending);
        this.onAllDone = onAllDone;
    }

    public void b() {
        if (pending.decrementAndGet() == 0 && onAllDone != null) onAllDone.run();
    }
}
