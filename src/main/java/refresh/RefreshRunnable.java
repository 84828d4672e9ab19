package refresh;

import app.remoteconfig.RemoteConfigManager;
import config.ConfigSourceBase;

/** Fetches remote config again once it is set up; the fetch's end refreshes the values. */
public final class RefreshRunnable implements Runnable {
    public static final RefreshRunnable INSTANCE = new RefreshRunnable();

    @Override
    public void run() {
        ConfigSourceBase source = RemoteConfigManager.getInstance().source;
        if (source != null) {
            source.fetch();
        }
    }
}
