// Stand-in for a renamed datatransport internal (the uploader, g9.h_2) whose critical section a dispatcher runs: its client-metrics store.
package g9;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public class h_2 {
    public ClientHealthMetricsStore i;
}
