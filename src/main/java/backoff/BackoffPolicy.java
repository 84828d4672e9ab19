/*
 * Rate-limits requests after failures: callers check canRequest before sending and report each
 * response code to updateFromResponse, which resets the failure count or moves nextRequestTime
 * forward. Both methods hold the instance lock.
 */
package backoff;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

public class BackoffPolicy {

    public final Utils clock;
    public int failureCount;
    public long nextRequestTime;

    public static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public BackoffPolicy() {
        clock = Utils.getInstance();
    }

    public synchronized boolean canRequest() {
        // While no failures are recorded, nextRequestTime is ignored, so one success reopens
        // requests at once.
        return failureCount == 0 || clock.currentTimeInMillis() > nextRequestTime;
    }

    public synchronized void updateFromResponse(int responseCode) {
        boolean success = false;
        // Codes 401 and 404 count as success alongside 2xx, resetting the count and leaving
        // nextRequestTime untouched.
        if ((responseCode >= 200 && responseCode < 300) ||
                responseCode == 401 || responseCode == 404) {
            success = true;
        }

        long backoffDurationMillis;
        synchronized (this) {
            if (success) {
                failureCount = 0;
                return;
            }

            failureCount += 1;

            boolean retry = false;
            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                retry = true;
            }

            if (!retry) {
                backoffDurationMillis = DEFAULT_BACKOFF_MILLIS;
            } else {
                // Retryable codes grow with the failure count: a third straight 503 gives 2^3 = 8
                // plus the clock's random delay, capped at MAX_BACKOFF_MILLIS (1,800,000 ms).
                // Other failures, such as 400, wait DEFAULT_BACKOFF_MILLIS.
                backoffDurationMillis =
                        (long)
                                Math.min(
                                        Math.pow(2, this.failureCount) + clock.getRandomDelayForSyncPrevention(),
                                        MAX_BACKOFF_MILLIS);
            }
        }

        this.nextRequestTime = clock.currentTimeInMillis() + backoffDurationMillis;
    }

}
