// Stand-in for the Smaato SDK's ClosableView: a frame with a close button.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ClosableView extends FrameLayout {
    public final ImageButton closeButton;
    public OnCloseClickListener onCloseClickListener;

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public ClosableView(Context context) {
        super(context);
        closeButton = new ImageButton(context);
        closeButton.setOnClickListener(v -> a(this, v));
        addView(closeButton);
    }

    public View getCloseButton() {
        return closeButton;
    }

    public static void a(ClosableView view, View clicked) {
        if (view.onCloseClickListener != null) view.onCloseClickListener.onCloseClick();
    }
}
