// Stand-in for the Smaato SDK's image ad view.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public final class ImageAdContentView {
    private ImageAdContentView() {}

    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
