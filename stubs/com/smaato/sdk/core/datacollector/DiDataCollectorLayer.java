// Stand-in for the Smaato SDK's data-collector DI layer; it collects nothing.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiDataCollectorLayer {
    public static DiDataCollectorLayer c(DiConstructor diConstructor) {
        return new DiDataCollectorLayer();
    }
}
