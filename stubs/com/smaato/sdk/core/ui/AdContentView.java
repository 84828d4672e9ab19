// Stand-in for the Smaato SDK's AdContentView: a frame holding an ad.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContentView extends FrameLayout {
    public AdContentView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
