// Stand-in for the Smaato SDK's VastScenarioResourceDataConverter: a companion's resource is its address.
package com.smaato.sdk.video.vast.utils;

public final class VastScenarioResourceDataConverter {
    public String getUriFromResources(String resourceData, int width, int height) {
        return resourceData;
    }
}
