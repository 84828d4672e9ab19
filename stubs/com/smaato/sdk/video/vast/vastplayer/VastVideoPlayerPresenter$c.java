// Stand-in for the Smaato SDK's player listener inside VastVideoPlayerPresenter (renamed $c).
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayerPresenter$c {
    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$c(VastVideoPlayerPresenter outer) {
        this.this$0 = outer;
    }
}
