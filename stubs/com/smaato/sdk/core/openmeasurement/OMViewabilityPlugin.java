// Stand-in for the Smaato SDK's Open Measurement plugin; the stand-in measures nothing.
package com.smaato.sdk.core.openmeasurement;

import android.content.Context;
import com.smaato.sdk.core.di.DiConstructor;

public final class OMViewabilityPlugin implements ViewabilityPlugin {
    public static boolean activated;

    public static void c(Context context) {
        activated = true;
    }

    public static OMViewabilityPlugin e(DiConstructor diConstructor) {
        return new OMViewabilityPlugin();
    }
}
