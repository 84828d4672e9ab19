// Stand-in for the Smaato SDK's VastBeaconEvent.
package com.smaato.sdk.video.vast.model;

public enum VastBeaconEvent {
    SMAATO_VIEWABLE_IMPRESSION
}
