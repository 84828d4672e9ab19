package app.concurrent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Runs its queued tasks on a delegate executor, no more at once than the semaphore has permits. A
 * task takes a permit when it starts; app.ads3.ActionRunnable case 7 wraps each task so that it
 * gives the permit back and starts the next when it ends.
 */
public class SemaphoreExecutor {
    public final Executor delegate;
    public final Semaphore semaphore;
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public SemaphoreExecutor(Executor delegate, int permits) {
        this.delegate = delegate;
        this.semaphore = new Semaphore(permits);
    }

    /** Starts queued tasks while permits are free. */
    public void runNext() {
        while (semaphore.tryAcquire()) {
            Runnable next = queue.poll();
            if (next == null) {
                semaphore.release();
                return;
            }
            delegate.execute(next);
        }
    }
}
