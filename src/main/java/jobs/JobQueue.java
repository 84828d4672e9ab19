package jobs;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Jobs waiting their turn; androidx.activity.h_2 case 17 has the worker process them. */
public class JobQueue {
    public final Queue<Runnable> jobs = new ConcurrentLinkedQueue<>();

    public static final class Worker {
        private Worker() {
        }

        /** Runs the queued jobs in order until none is left. */
        public static void process(JobQueue queue) {
            Runnable job;
            while ((job = queue.jobs.poll()) != null) {
                job.run();
            }
        }
    }
}
