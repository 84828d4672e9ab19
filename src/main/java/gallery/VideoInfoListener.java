/*
 * Shows field c of the held view while the MediaPlayer buffers and hides it when buffering ends.
 * It returns true only for these two info codes, so other info events are reported as unhandled.
 */
package gallery;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Listener to react to framework video info events.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final com.twitter.sdk.android.tweetui.a_2 view;

    public VideoInfoListener(com.twitter.sdk.android.tweetui.a_2 view) {
        this.view = view;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        final com.twitter.sdk.android.tweetui.a_2 view = this.view;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            view.c.setVisibility(View.GONE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            view.c.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
