// Stand-in for the Smaato SDK's native ad renderer: the views it was given.
package com.smaato.sdk.nativead.view;

import android.view.View;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import java.util.ArrayList;
import java.util.List;

public final class NativeAdRendererImpl implements NativeAdRenderer {
    public final List<View> clickedViews = new ArrayList<>();
    public RichMediaAdContentView contentView;

    public static void a(NativeAdRendererImpl renderer, View clicked) {
        renderer.clickedViews.add(clicked);
    }

    public static void c(NativeAdRendererImpl renderer, RichMediaAdContentView view) {
        renderer.contentView = view;
    }

    @Override
    public void onDestroyView() {
        if (contentView != null) contentView.destroy();
        contentView = null;
    }
}
