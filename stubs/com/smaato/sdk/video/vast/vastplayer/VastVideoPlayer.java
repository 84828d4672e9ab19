// Stand-in for the Smaato SDK's VastVideoPlayer: its EventListener.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayer {
    public interface EventListener {
        void onAdClick();

        void onAdError();

        void onComplete();

        void onPaused();

        void onViewableImpression();
    }
}
