// Stand-in for Google Mobile Ads' VideoController: holds the video lifecycle callbacks of a native ad's media.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}

        public void onVideoMute(boolean muted) {}

        public void onVideoPause() {}

        public void onVideoPlay() {}

        public void onVideoStart() {}
    }
}
