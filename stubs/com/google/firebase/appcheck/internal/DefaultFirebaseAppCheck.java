// Stand-in for App Check (no attestation server here): keeps the token it is given.
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckToken;

public class DefaultFirebaseAppCheck {
    public volatile AppCheckToken cachedToken;

    // a new token from the provider is stored and handed on
    public static Task d(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        f(appCheck, token);
        return Tasks.forResult(token);
    }

    // the token of a finished request, or its failure
    public static Object e(Task task) {
        if (task.isSuccessful()) return task.getResult();
        return Tasks.forException(task.getException() != null ? task.getException() : new IllegalStateException("App Check failed"));
    }

    // store a token
    public static void f(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        appCheck.cachedToken = token;
    }

    // the stored token has been loaded
    public static void g(DefaultFirebaseAppCheck appCheck, TaskCompletionSource source) {
        source.trySetResult(null);
    }
}
