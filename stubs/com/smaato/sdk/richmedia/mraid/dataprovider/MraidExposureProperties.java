// Stand-in for the Smaato SDK's MraidExposureProperties: the visible share and rectangle.
package com.smaato.sdk.richmedia.mraid.dataprovider;

import android.graphics.Rect;

public final class MraidExposureProperties {
    public final float exposedPercentage;
    public final Rect visibleRectangle;

    public MraidExposureProperties(float exposedPercentage, Rect visibleRectangle) {
        this.exposedPercentage = exposedPercentage;
        this.visibleRectangle = visibleRectangle;
    }
}
