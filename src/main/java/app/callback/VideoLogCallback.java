/*
 * Logs the video lifecycle of a native ad on the debug screen, one debug line per event; the
 * constructor ignores the activity.
 */
package app.callback;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

public class VideoLogCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoLogCallback(AdsDebugActivity activity) {}

    @Override
    public void onVideoEnd() {
        AdsDebugActivity.LOG.debug("Video Ended");
    }

    /**
     * The same text is logged whether isMuted is true or false.
     */
    @Override
    public void onVideoMute(boolean isMuted) {
        AdsDebugActivity.LOG.debug("Video Muted");
    }

    @Override
    public void onVideoPause() {
        AdsDebugActivity.LOG.debug("Video Paused");
    }

    @Override
    public void onVideoPlay() {
        AdsDebugActivity.LOG.debug("Video Played");
    }

    @Override
    public void onVideoStart() {
        AdsDebugActivity.LOG.debug("Video Started");
    }
}
