// Stand-in for the Smaato SDK's video DI module.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.b;

public final class VideoModuleInterface {
    public static void C(VideoModuleInterface module, DiRegistry registry) { register(module, registry); }

    public static void E(VideoModuleInterface module, DiRegistry registry) { register(module, registry); }

    public static void L(VideoModuleInterface module, DiRegistry registry) { register(module, registry); }

    public static void e(VideoModuleInterface module, DiRegistry registry) { register(module, registry); }

    public static void t(VideoModuleInterface module, DiRegistry registry) { register(module, registry); }

    private static void register(VideoModuleInterface module, DiRegistry registry) {
        registry.registerFactory(VideoModuleInterface.class, diConstructor -> module);
    }

    public static void N(DiRegistry registry) {
        registry.registerFactory(VastVideoPlayerPresenter.class, VideoModuleInterface::w);
    }

    public static void O(DiRegistry registry) {
        registry.registerFactory(VastVideoPlayerModel.class, VideoModuleInterface::G);
    }

    public static void y(DiRegistry registry) {
        registry.registerFactory(b.class, VideoModuleInterface::Q);
    }

    public static VastVideoPlayerModel G(DiConstructor diConstructor) {
        return new VastVideoPlayerModel();
    }

    public static b Q(DiConstructor diConstructor) {
        return new b();
    }

    public static VastVideoPlayerPresenter w(DiConstructor diConstructor) {
        return new VastVideoPlayerPresenter();
    }
}
