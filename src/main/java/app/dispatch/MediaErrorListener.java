/*
 * Sends MediaPlayer error callbacks to one of two player implementations chosen by the selector
 * and returns that handler's result. Under the MediaPlayer contract, true marks the error as
 * handled, and false lets the player go on to its completion listener.
 */
package app.dispatch;

import android.media.MediaPlayer;

import com.inmobi.media.v9_2;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final Object target;
    public final int type;
    public MediaErrorListener(Object target,int type) {
        this.type=type;
        this.target=target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (type) {
            case 0:
               return v9_2.a((v9_2) target, mediaPlayer, i, i2);
            default:
                return SystemMediaPlayer.f((SystemMediaPlayer) target, mediaPlayer, i, i2);
        }
    }
}
