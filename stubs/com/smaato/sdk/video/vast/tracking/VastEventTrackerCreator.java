// Stand-in for the Smaato SDK's VastEventTrackerCreator.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import java.util.LinkedList;

public final class VastEventTrackerCreator {
    private VastEventTrackerCreator() {}

    public static void a(Tracking tracking, LinkedList<Tracking> trackings) {
        trackings.add(tracking);
    }
}
