// Stand-in for the Smaato SDK's Open Measurement tracking source.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public final class OMTrackingRemoteSource {
    private OMTrackingRemoteSource() {}

    /** Tells the tracker its ad view has loaded. */
    public static void b(View adView, ViewabilityTracker tracker) {
        tracker.trackLoaded();
    }
}
