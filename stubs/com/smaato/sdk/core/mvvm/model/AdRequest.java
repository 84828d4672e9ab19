// Stand-in for the Smaato SDK's AdRequest: the ad space it asks for.
package com.smaato.sdk.core.mvvm.model;

public final class AdRequest {
    public final String adSpaceId;

    public AdRequest(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }
}
