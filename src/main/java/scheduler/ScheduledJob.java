package scheduler;

/** A job run when its time comes (app.listeners.DispatchRunnable case 25). */
public class ScheduledJob {
    public final Runnable job;
    /** When the job last ran, in milliseconds since the epoch; 0 before its first run. */
    public long lastRunAt;

    public ScheduledJob(Runnable job) {
        this.job = job;
    }
}
