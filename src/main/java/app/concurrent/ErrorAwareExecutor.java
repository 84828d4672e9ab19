package app.concurrent;

import app.log.Logger2;

/**
 * Keeps the last exception one of its tasks threw; app.ads3.ActionRunnable case 6 reports it
 * through the task's handle.
 */
public class ErrorAwareExecutor {
    public static final Logger2 LOG = new Logger2("ErrorAwareExecutor");

    public volatile Exception lastError;

    public void reportError(Exception e) {
        lastError = e;
        LOG.error("Task failed", e);
    }

    public interface TaskHandle {
    }

    public static final class TaskHandleImpl implements TaskHandle {
        public final ErrorAwareExecutor this$0;

        public TaskHandleImpl(ErrorAwareExecutor executor) {
            this.this$0 = executor;
        }
    }
}
