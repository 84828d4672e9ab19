// Stand-in for the Smaato SDK's VastBeaconTracker: keeps the beacons it is asked to fire; sends nothing.
package com.smaato.sdk.video.vast.tracking;

import java.util.HashSet;
import java.util.Set;

public final class VastBeaconTracker {
    public final Set<Object> fired = new HashSet<>();

    public static void a(VastBeaconTracker tracker, Set<?> beacons) {
        tracker.fired.addAll(beacons);
    }
}
