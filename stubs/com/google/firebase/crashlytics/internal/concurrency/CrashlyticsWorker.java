// Stand-in for Crashlytics' worker: runs submitted work after the previous task.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class CrashlyticsWorker {
    // submit(callable)
    public static Object c(Callable callable, Task previous) {
        // This stub runs the callable at once on the calling thread and ignores the previous task,
        // rather than queuing it after that task.
        return call(callable);
    }

    // submit(successContinuation): only after a success
    public static Task d(SuccessContinuation continuation, Task previous) {
        if (!previous.isSuccessful()) {
            return previous.getException() != null ? Tasks.forException(previous.getException()) : Tasks.forCanceled();
        }
        try {
            return continuation.then(previous.getResult());
        } catch (Exception e) {
            throw new RuntimeExecutionException(e);
        }
    }

    // submitTask(callable)
    public static Task e(Callable callable, Task previous) {
        return (Task) call(callable);
    }

    // submit(callable) on the data collection queue
    public static Object h(Callable callable, Task previous) {
        return call(callable);
    }

    private static Object call(Callable callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeExecutionException(e);
        }
    }
}
