/*
 * Listens for one topic's unsubscribe task. On success it removes that topic from the saved list
 * of pending unsubscribes; on failure it logs and leaves the topic saved, so it stays pending.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/** Once a topic is unsubscribed it leaves the saved list of topics still to unsubscribe. */
public class UnsubscribeCompleteListener implements OnCompleteListener<Void> {
    public final PushManager manager;
    public final String topic;

    public UnsubscribeCompleteListener(PushManager manager, String topic) {
        this.manager = manager;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            PushManager.log.error("UnsubscribeToTopic " + topic + " failed", task.getException());
            return;
        }
        PushManager.log.info("UnsubscribeToTopic " + topic + " succeeded");
        List<String> topics = PushPreferences.unsubscribeTopics(manager.appContext);
        // remove takes out only the first equal entry and returns false when the topic is already
        // gone, so the file is rewritten only when the list changed.
        if (topics.remove(topic)) {
            PushPreferences.saveUnsubscribeTopics(manager.appContext, topics);
        }
    }
}
