// Stand-in for the Smaato SDK's VastErrorTracker: keeps the error addresses it is given; sends nothing.
package com.smaato.sdk.video.vast.tracking;

import java.util.ArrayList;
import java.util.List;

public final class VastErrorTracker {
    public final List<String> errorUrls = new ArrayList<>();

    public static void a(VastErrorTracker tracker, String url) {
        tracker.errorUrls.add(url);
    }
}
