// Stand-in for the Smaato SDK's VAST CompanionAdsParser.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.CompanionAds;

public final class CompanionAdsParser {
    private CompanionAdsParser() {}

    public static CompanionAds.Required c(String text) {
        return CompanionAds.Required.parse(text);
    }
}
