/*
 * Task completion callback with two behaviours chosen by kind. Kind 0 hands the task and a
 * ProducerScope to StorageKt$a.j. Any other kind treats the argument as a topic name and logs
 * whether subscribing to that topic succeeded.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.ktx.StorageKt$a;

import app.log.Logger2;

import app.push.PushManager;

import kotlinx.coroutines.channels.ProducerScope;

public final class CompletionListener implements OnCompleteListener {
    public final int kind;
    public final Object arg;

    public CompletionListener(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                StorageKt$a.j((ProducerScope) arg, task);
                return;
            default:
                String topic = (String) arg;
                Logger2 log2 = PushManager.log;
                if (task.isSuccessful()) {
                    PushManager.log.info("SubscribeToTopic " + topic + " succeeded");
                } else {
                    // The failure is logged without a throwable, so the task's exception isn't
                    // included.
                    PushManager.log.error("SubscribeToTopic " + topic + " failed", null);
                }
                return;
        }
    }

}
