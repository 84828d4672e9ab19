package xyz.fenvaria.messenger.activity.notification;

import androidx.appcompat.app.AppCompatActivity;

import workers.DeferredTaskHost;

/** Replies to a notification where Android has no inline reply (before 7.0). */
public class MarshmallowReplyActivity extends AppCompatActivity {
    /** An action posted to run once the page is up. */
    public final DeferredTaskHost postedAction = new DeferredTaskHost();

    public static void finishReply(MarshmallowReplyActivity activity) {
        activity.finish();
    }

    public static void runPostedAction(MarshmallowReplyActivity activity) {
        DeferredTaskHost.Callbacks.runDeferred(activity.postedAction);
    }
}
