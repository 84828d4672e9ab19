package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work that runs on a background thread and then hands its result to the main thread.
 */
public abstract class BackgroundTask {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Object doInBackground(Object[] params);

    /** Runs on the main thread with what doInBackground returned. */
    public void onPostExecute(Object result) {
    }

    public final void execute(Object... params) {
        EXECUTOR.execute(() -> {
            Object result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
    }

    /** Starts a task without parameters. */
    public static final class Helper {
        public static void execute(BackgroundTask task) {
            task.execute();
        }
    }
}
