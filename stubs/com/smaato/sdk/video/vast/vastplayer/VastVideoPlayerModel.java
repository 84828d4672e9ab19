// Stand-in for the Smaato SDK's VastVideoPlayerModel: its listener and the beacons it fired.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Set;

public final class VastVideoPlayerModel {
    public WeakReference<VastVideoPlayer.EventListener> c = new WeakReference<>(null);
    public final Set<VastBeaconEvent> firedBeacons = EnumSet.noneOf(VastBeaconEvent.class);

    /** Fires a beacon: the stand-in keeps it and sends nothing. */
    public void c(VastBeaconEvent event) {
        firedBeacons.add(event);
    }
}
