// Stand-in for the Smaato SDK's VAST TrackingParser.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.VastEvent;

public final class TrackingParser {
    private TrackingParser() {}

    public static VastEvent b(String text) {
        return VastEvent.parse(text);
    }
}
