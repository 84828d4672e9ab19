package workers;

/** Holds a task run each time its schedule comes round (app.callback.DispatchRunnable2 case 21). */
public class ScheduledTaskHost {
    public final Runnable task;
    public int runCount;

    public ScheduledTaskHost(Runnable task) {
        this.task = task;
    }

    public static final class Callbacks {
        private Callbacks() {
        }

        public static void runScheduled(ScheduledTaskHost host) {
            host.runCount++;
            host.task.run();
        }
    }
}
