/*
 * Timer task that, on each run, posts RefreshRunnable to the main handler instead of running it on
 * the timer thread.
 */
package app.remoteconfig;

import java.util.TimerTask;

import common.AppContext;
import refresh.RefreshRunnable;

public class RefreshTask extends TimerTask {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void run() {
        AppContext.mainHandler.post(RefreshRunnable.INSTANCE);
    }
}
