// Stand-in for Firebase Messaging's service connection internals: a request to handle one intent.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class e_2 {
    public static class a_2 {
        public final Intent a;
        private final TaskCompletionSource<Void> done = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            this.a = intent;
        }

        public Task<Void> getTask() {
            return done.getTask();
        }

        /** Marks the intent as handled. */
        public void a() {
            done.trySetResult(null);
        }
    }
}
