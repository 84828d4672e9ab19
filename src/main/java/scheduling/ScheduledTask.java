package scheduling;

/** A task posted to run once (androidx.activity.p case 21). */
public class ScheduledTask {
    public final Runnable action;
    public boolean done;

    public ScheduledTask(Runnable action) {
        this.action = action;
    }

    /** Runs the task unless it has already run. */
    public static void execute(ScheduledTask task) {
        if (!task.done) {
            task.done = true;
            task.action.run();
        }
    }
}
