// Stand-in for the Smaato SDK's VideoPlayerView: gives its surface to the presenter's player.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public class VideoPlayerView extends TextureView {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public static void c(Surface surface, b presenter) {
        presenter.a.setSurface(surface);
    }

    public static void e(VideoPlayerView view) {
        view.requestLayout();
    }

    public static void f(Surface surface, b presenter) {
        presenter.a.setSurface(null);
    }
}
