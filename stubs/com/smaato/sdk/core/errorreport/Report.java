// Stand-in for the Smaato SDK's error Report.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.remoteconfig.publisher.Param;

public final class Report {
    private Report() {}

    /** Whether the param has a name to report under. */
    public static boolean a(Param param) {
        return param.getName() != null && !param.getName().isEmpty();
    }
}
