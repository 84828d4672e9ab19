// Stand-in for Facebook's instrument report upload callback: a report sent without error is deleted.
package instrumentreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

public final class ReportCallback implements GraphRequest.b {
    private final InstrumentData data;

    public ReportCallback(InstrumentData data) {
        this.data = data;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() == null) data.clear();
    }
}
