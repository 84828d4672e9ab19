// Stand-in for a Facebook SDK internal feature that starts once its gatekeeper is on.
package datastore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureSwitch {
    public static final FeatureSwitch INSTANCE = new FeatureSwitch();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean started;

    private FeatureSwitch() {}

    public static void start() {
        if (enabled.get()) started = true;
    }
}
