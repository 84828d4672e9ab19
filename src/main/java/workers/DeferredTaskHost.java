package workers;

/** Holds a task put off until later; app.callback.DispatchRunnable2 case 20 runs it. */
public class DeferredTaskHost {
    public Runnable deferredTask;

    public static final class Callbacks {
        private Callbacks() {
        }

        /** Runs the deferred task, if there is one, and forgets it. */
        public static void runDeferred(DeferredTaskHost host) {
            Runnable task = host.deferredTask;
            host.deferredTask = null;
            if (task != null) {
                task.run();
            }
        }
    }
}
