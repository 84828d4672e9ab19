// Stand-in for a renamed Crashlytics internal: sends reports through its transport.
package report;

import com.google.android.datatransport.Transport;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class ForcedSender {
    public final Transport<CrashlyticsReport> transport;

    public ForcedSender(Transport<CrashlyticsReport> transport) {
        this.transport = transport;
    }
}
