// Stand-in for the Smaato SDK's VastVideoPlayerPresenter: its view and its last player event.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import java.lang.ref.WeakReference;
import playerstate.PlayerEvent;

public final class VastVideoPlayerPresenter {
    public WeakReference<VastVideoAdPlayerView> vastVideoPlayerViewReference = new WeakReference<>(null);
    public final StateMachine vastVideoPlayerStateMachine = new StateMachine();

    public static final class StateMachine {
        public PlayerEvent lastEvent;

        public void onEvent(PlayerEvent event) {
            lastEvent = event;
        }
    }

    public static void b(VastVideoPlayerPresenter presenter, VastVideoAdPlayerView view) {
        presenter.vastVideoPlayerViewReference = new WeakReference<>(view);
    }

    public static void d(VastVideoAdPlayerView view) {
        view.showProgressIndicator(false);
    }
}
