package startup;

import app.remoteconfig.FrcHelper;

/**
 * Runs on the main thread once Remote Config holds its settings and defaults: values can be read
 * from now on, and the first fetch starts (its end reports the config ready).
 */
public final class ReadyNotifier implements Runnable {
    public static final ReadyNotifier INSTANCE = new ReadyNotifier();

    @Override
    public void run() {
        FrcHelper.ready = true;
        FrcHelper.fetchAndActivate();
    }
}
