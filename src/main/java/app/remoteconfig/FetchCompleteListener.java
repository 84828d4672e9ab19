/*
 * Shared completion handler that ignores the task's outcome and hands ReadyNotifier to the main
 * handler, whether the task succeeded or failed.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.AppContext;
import startup.ReadyNotifier;

public final class FetchCompleteListener implements OnCompleteListener {
    public static final FetchCompleteListener INSTANCE = new FetchCompleteListener();

    @Override
    public final void onComplete(Task task) {
        AppContext.mainHandler.post(ReadyNotifier.INSTANCE);
    }
}
