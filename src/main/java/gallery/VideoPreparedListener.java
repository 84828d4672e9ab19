/*
 * Hides field c of the held view once the MediaPlayer reports the media is prepared. This is the
 * same state VideoInfoListener sets when buffering ends.
 */
package gallery;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Listener to react to framework video prepared events.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final com.twitter.sdk.android.tweetui.a_2 view;

    public VideoPreparedListener(com.twitter.sdk.android.tweetui.a_2 view) {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        final com.twitter.sdk.android.tweetui.a_2 view = this.view;
        view.c.setVisibility(View.GONE);
    }
}
