// Stand-in for the InMobi SDK's internal class l5_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

import android.util.Log;

public class l5_2 {
    // The two log calls the app's helpers make on the SDK's logger, written to the platform log.
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void c(String tag, String message) {
        Log.w(tag, message);
    }
}
