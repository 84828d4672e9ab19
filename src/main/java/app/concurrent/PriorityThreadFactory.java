package app.concurrent;

import android.os.StrictMode;

/**
 * The priority and StrictMode policy a pool's threads run with; app.tasks.MultiTaskRunnable case 5
 * applies them on the thread before its work.
 */
public class PriorityThreadFactory {
    /** An android.os.Process thread priority. */
    public final int priority;
    /** Null leaves the thread's policy as it is. */
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
