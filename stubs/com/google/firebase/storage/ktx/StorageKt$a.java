// Stand-in for Cloud Storage's task flow (ktx): sends each snapshot into the flow and closes it when the task ends.
package com.google.firebase.storage.ktx;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageTask;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class StorageKt$a {
    private StorageKt$a() {
    }

    // progress
    public static void i(ProducerScope scope, StorageTask.SnapshotBase snapshot) {
        ChannelsKt.trySendBlocking(scope, snapshot);
    }

    // task finished
    public static void j(ProducerScope scope, Task task) {
        scope.close(task.isSuccessful() ? null : task.getException());
    }

    // paused
    public static void m(ProducerScope scope, StorageTask.SnapshotBase snapshot) {
        ChannelsKt.trySendBlocking(scope, snapshot);
    }
}
