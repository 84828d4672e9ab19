// Stand-in for Crashlytics' deferred remote config: subscribes the listener once remote config is available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider provider) {
        Object state = provider.get();
        if (state instanceof RolloutsState) listener.onRolloutsStateChanged((RolloutsState) state);
    }
}
