// Stand-in for the Smaato SDK's MRAID PlacementType.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public enum PlacementType {
    INLINE, INTERSTITIAL
}
