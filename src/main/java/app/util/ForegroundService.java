/*
 * Base for services started through ServiceStarter. An incoming intent may carry a start token,
 * and the service hands it back here. Each start or bind posts the intent to the main thread.
 * There the token's pending callback is removed from ServiceStarter's map and told the start
 * succeeded. Subclasses supply the binder that exposes the service instance, and they must enter
 * the foreground on request.
 */
package app.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public abstract class ForegroundService extends Service {

    public static final String INTENT_EXTRA_KEY_SERVICE_START_TOKEN = "fgs:start_token";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private void checkStartToken(Intent intent) {
        // Posting to the main looper means callbacks run on the main thread, whichever thread
        // delivered the intent.
        mHandler.post(() -> handleStartToken(intent));
    }

    private void handleStartToken(Intent intent) {
        if (intent == null)
            return;
        if (intent.hasExtra(INTENT_EXTRA_KEY_SERVICE_START_TOKEN)) {
            String token = intent.getStringExtra(INTENT_EXTRA_KEY_SERVICE_START_TOKEN);
            if (token != null) {
                ServiceStarter.ForegroundConnection.ConnectionCallback callback = ServiceStarter.getInstance(this)
                    .pendingCallbacks.remove(token);
                ServiceStarter.logger.debug("==> handleStartToken, token: " + token + ", callback: " + callback);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        checkStartToken(intent);
        return onBindForForeground(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkStartToken(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public abstract BinderForForeground onBindForForeground(Intent intent);

    public abstract void startForegroundToAvoidANR();

    /**
     * Returned from onBind so a same-process ForegroundConnection can reach the service object
     * directly.
     */
    public abstract static class BinderForForeground extends Binder {

        public abstract ForegroundService getThisService();
    }
}
