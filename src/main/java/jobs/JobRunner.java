package jobs;

/** One job, started by androidx.activity.g_2 case 24 and marked finished by h_2 case 18. */
public class JobRunner {
    public final Runnable job;
    public boolean running;

    public JobRunner(Runnable job) {
        this.job = job;
    }

    public static final class Tasks {
        private Tasks() {
        }

        public static void start(JobRunner runner) {
            runner.running = true;
            runner.job.run();
        }

        public static void finish(JobRunner runner) {
            runner.running = false;
        }
    }
}
