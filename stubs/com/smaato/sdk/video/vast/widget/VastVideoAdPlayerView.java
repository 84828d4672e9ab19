// Stand-in for the Smaato SDK's VastVideoAdPlayerView: a frame with a progress indicator.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class VastVideoAdPlayerView extends FrameLayout {
    public final ProgressBar progressBar;

    public VastVideoAdPlayerView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    public void showProgressIndicator(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    public static void b(VastVideoAdPlayerView view) {
        view.showProgressIndicator(false);
    }

    public static void d(VastVideoAdPlayerView view) {
        view.setVisibility(VISIBLE);
    }
}
