// Stand-in for the Smaato SDK's MRAID ResizeParams: the rectangle to resize to.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.graphics.Rect;

public final class ResizeParams {
    public final Rect rect;

    public ResizeParams(Rect rect) {
        this.rect = rect;
    }
}
