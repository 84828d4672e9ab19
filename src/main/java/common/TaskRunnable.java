/*
 * Runs a subclass's work through run(), which lists the task in TaskRegistry under its name while
 * it runs. The finally block clears both the running flag and the registry entry, so the entry is
 * removed even if execute throws.
 */
package common;

import java.lang.ref.WeakReference;

// A named background task that lists itself in the TaskRegistry while it runs.
public abstract class TaskRunnable implements Runnable {
    public final String name;
    /**
     * Volatile, so other threads that call isRunning see the change made on the running thread.
     */
    private volatile boolean running;

    protected TaskRunnable(String name) {
        this.name = name;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        // A weak reference, so the registry alone does not keep a finished or dropped task alive.
        TaskRegistry.getInstance().tasks.put(name, new WeakReference<>(this));
        running = true;
        try {
            execute();
        } finally {
            running = false;
            TaskRegistry.getInstance().tasks.remove(name);
        }
    }

    public boolean isRunning() {
        return running;
    }
}
