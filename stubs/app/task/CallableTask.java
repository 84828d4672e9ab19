// Stand-in for a renamed Play services Tasks internal: the completion side of a task made from a Callable.
package app.task;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CallableTask {
    public interface Completion {
    }

    public static class CompletionImpl implements Completion {
        public final TaskCompletionSource<Object> outer;

        public CompletionImpl(TaskCompletionSource<Object> outer) {
            this.outer = outer;
        }
    }
}
