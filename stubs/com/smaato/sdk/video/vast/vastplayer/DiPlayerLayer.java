// Stand-in for the Smaato SDK's player DI layer.
package com.smaato.sdk.video.vast.vastplayer;

import android.media.MediaPlayer;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class DiPlayerLayer {
    private DiPlayerLayer() {}

    public static void l(DiRegistry registry) {
        registry.registerFactory(VideoPlayer.class, DiPlayerLayer::p);
        registry.registerFactory(VastVideoPlayerModel.class, DiPlayerLayer::u);
    }

    public static VideoPlayer p(DiConstructor diConstructor) {
        return new SystemMediaPlayer(new MediaPlayer());
    }

    public static VastVideoPlayerModel u(DiConstructor diConstructor) {
        return new VastVideoPlayerModel();
    }
}
