/*
 * Schedules delayed ad retries on the main looper: each scheduleRetry posts task 0 of
 * ActionRunnable, which logs and calls the callback, and reset drops all pending posts and
 * restarts the count.
 */
package app.ads3;

import android.os.Handler;
import android.os.Looper;

import app.log.Logger2;

import com.velvotra.core.AdManager;

import java.util.Random;

public final class AdRetryHelper {

    public static final Logger2 LOG = new Logger2("AdRetryHelper");

    public final Handler handler;

    public int retryCount = 0;

    public AdRetryHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void reset() {
        retryCount = 0;
        // A null token removes every pending callback and message on this handler, not only
        // retries.
        handler.removeCallbacksAndMessages(null);
    }

    public void scheduleRetry(RetryCallback callback) {
        // Delay depends on the retry count, capped at 30 seconds, plus a random jitter
        long waitMillis = Math.min(AdManager.getInstance().adsConfig.retryInterval * retryCount * retryCount, 30 * 1000);
        waitMillis += new Random().nextInt(500);
        handler.postDelayed(new ActionRunnable(this, callback, 0), waitMillis);
        retryCount++;
    }

    public interface RetryCallback {
        void onRetry();
    }
}
