// Stand-in for Cloud Storage's StorageTask (no storage server here): hands a finished task's outcome to listeners.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Exposes its completion source's task; snapshots carry an error and their owning task, and static
 * helpers call completion, cancel or failure listeners, with a null error becoming an
 * IllegalStateException.
 */
public abstract class StorageTask<ResultT extends StorageTask.ProvideError> {
    protected final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();

    public Task<ResultT> getTask() {
        return source.getTask();
    }

    public interface ProvideError {
        Exception getError();
    }

    public class SnapshotBase implements ProvideError {
        private final Exception error;

        public SnapshotBase(Exception error) {
            this.error = error;
        }

        @Override
        public Exception getError() {
            return error;
        }

        public StorageTask<ResultT> getTask() {
            return StorageTask.this;
        }
    }

    // completion listener
    public static void b(StorageTask task, OnCompleteListener listener, ProvideError result) {
        listener.onComplete(task.getTask());
    }

    // cancel listener
    public static void c(StorageTask task, OnCanceledListener listener, ProvideError result) {
        listener.onCanceled();
    }

    // failure listener
    public static void d(StorageTask task, OnFailureListener listener, ProvideError result) {
        Exception error = result.getError();
        listener.onFailure(error != null ? error : new IllegalStateException("Storage task failed"));
    }
}
