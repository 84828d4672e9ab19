// Stand-in for the Smaato SDK's web-view viewability tracker: the views it was given.
package com.smaato.sdk.core.openmeasurement;

import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public final class OMWebViewViewabilityTracker {
    public static final List<WebView> tracked = new ArrayList<>();

    public static void b(WebView view) {
        tracked.add(view);
    }
}
