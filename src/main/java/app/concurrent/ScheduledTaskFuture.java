package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * The result of a scheduled task; app.tasks.MultiTaskRunnable case 6 fails it with the exception
 * its task throws.
 */
public class ScheduledTaskFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    public interface Completer {
    }

    public static final class CompleterImpl implements Completer {
        public final ScheduledTaskFuture<?> outer;

        public CompleterImpl(ScheduledTaskFuture<?> outer) {
            this.outer = outer;
        }
    }
}
