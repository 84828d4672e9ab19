/*
 * Polls RemoteConfigManager on each tick and posts the stored task to the main handler, either
 * once config is ready or when the countdown ends; AdDirector.refreshTimer is cleared in both
 * cases.
 */
package app.callback;

import android.os.CountDownTimer;

import com.velvotra.director.AdDirector;

import common.AppContext;
import app.remoteconfig.RemoteConfigManager;

public class RemoteConfigWaitTimer extends CountDownTimer {
    public final Runnable task;

    public RemoteConfigWaitTimer(long millisInFuture, long countDownInterval, Runnable runnable) {
        super(millisInFuture, countDownInterval);
        this.task = runnable;
    }

    @Override
    public void onFinish() {
        AdDirector.refreshTimer = null;
        AppContext.mainHandler.post(this.task);
        AdDirector.logger.error("waitForRemoteConfigReady timeout", null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // On readiness it cancels whichever timer the shared field holds; when that is this timer,
        // onFinish will not run.
        if (RemoteConfigManager.getInstance().initialized) {
            CountDownTimer countDownTimer = AdDirector.refreshTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                AdDirector.refreshTimer = null;
            }
            AppContext.mainHandler.post(this.task);
            AdDirector.logger.info("Remote config is ready");
        }
    }
}
