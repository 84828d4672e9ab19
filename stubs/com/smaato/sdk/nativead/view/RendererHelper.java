// Stand-in for the Smaato SDK's native RendererHelper.
package com.smaato.sdk.nativead.view;

import android.view.View;
import android.view.ViewGroup;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class RendererHelper {
    private RendererHelper() {}

    /** Puts the ad content in its container. */
    public static void a(View container, RichMediaAdContentView content) {
        if (container instanceof ViewGroup) ((ViewGroup) container).addView(content);
    }
}
