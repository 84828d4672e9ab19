// Stand-in for the Smaato SDK's native ad repository.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class NativeAdRepository {
    private NativeAdRepository() {}

    public static void r(ImageView view, Bitmap image) {
        view.setImageBitmap(image);
    }
}
