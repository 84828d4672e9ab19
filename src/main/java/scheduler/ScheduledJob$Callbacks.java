package scheduler;

/** What app.listeners.DispatchRunnable case 25 calls on a ScheduledJob. */
public final class ScheduledJob$Callbacks {
    private ScheduledJob$Callbacks() {
    }

    public static void runJob(ScheduledJob job) {
        job.lastRunAt = System.currentTimeMillis();
        job.job.run();
    }
}
