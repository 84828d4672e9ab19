// Stand-in for Remote Config's configUpdates flow listener: sends each update into the flow's producer scope.
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.remoteconfig.ConfigUpdate;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    public static void a(ProducerScope<? super ConfigUpdate> scope, ConfigUpdate configUpdate) {
        ChannelsKt.trySendBlocking(scope, configUpdate);
    }
}
