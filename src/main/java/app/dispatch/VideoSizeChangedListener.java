/*
 * Sends MediaPlayer video size changes, with the new width and height, to one of two view types
 * chosen by the selector. The constructor accepts any View, but the callback casts it to v9_2 for
 * selector 0 and to y7_2 otherwise. The view must therefore be of that type, or the cast throws.
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.v9_2;
import com.inmobi.media.y7_2;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final Object target;
    public final int type;

    public VideoSizeChangedListener(View view, int type) {
        this.type=type;
        this.target= view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        switch (type) {
            case 0:
               v9_2.c((v9_2) target, mediaPlayer, i, i2);
                break;
            default:
                y7_2.a((y7_2) target, mediaPlayer, i, i2);
                break;
        }
    }
}
