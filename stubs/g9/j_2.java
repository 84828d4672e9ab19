// Stand-in for a renamed datatransport internal (the work initializer, g9.j_2) whose critical section a dispatcher runs: the store and scheduler it reads.
package g9;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class j_2 {
    public EventStore b;
    public WorkScheduler c;
}
