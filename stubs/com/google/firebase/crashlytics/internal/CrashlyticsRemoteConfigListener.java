// Stand-in for Crashlytics' remote config listener: keeps the latest rollouts state.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public class CrashlyticsRemoteConfigListener implements RolloutsStateSubscriber {
    public volatile RolloutsState rolloutsState;

    @Override
    public void onRolloutsStateChanged(RolloutsState rolloutsState) {
        this.rolloutsState = rolloutsState;
    }
}
