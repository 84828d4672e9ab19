// Stand-in for the Smaato SDK's VastCompanionScenario: a companion's size and resource.
package com.smaato.sdk.video.vast.model;

public final class VastCompanionScenario {
    public final Float width;
    public final Float height;
    public final String resourceData;

    public VastCompanionScenario(Float width, Float height, String resourceData) {
        this.width = width;
        this.height = height;
        this.resourceData = resourceData;
    }
}
