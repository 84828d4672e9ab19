// Stand-in for the InMobi SDK's internal class c0 (a renamed name): only the members this app's code names.
package com.inmobi.media;

import function.Action;

public class c0 {
    /** Performs a piece of work handed to the SDK. */
    public static void c(Action action) {
        action.run();
    }
}
