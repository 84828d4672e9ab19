// Stand-in for Cloud Storage's task flow: sends each snapshot into the flow's producer scope.
package com.google.firebase.storage;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class StorageKt$a {
    private StorageKt$a() {
    }

    public static void j(ProducerScope scope, StorageTask.SnapshotBase snapshot) {
        ChannelsKt.trySendBlocking(scope, snapshot);
    }
}
