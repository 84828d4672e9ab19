/*
 * Saves a solid-colour background for one conversation. doInBackground builds a "color"
 * ConversationBackgroundInfo from the chosen colour names and the current time, serializes it with
 * the activity's Gson and writes it through DataSource off the main thread. onSuccess then posts a
 * ConversationBackgroundChangedEvent if the write succeeded, or shows an error toast if it did
 * not.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;

import org.greenrobot.eventbus.EventBus;
import events.ConversationBackgroundChangedEvent;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;

public class SaveColorBackgroundTask extends ThreadUtils.SimpleTask {
    public final ConversationBackgroundSettingsActivity activity;
    public final String[] colors;

    public SaveColorBackgroundTask(ConversationBackgroundSettingsActivity activity,String[] colors){
        this.activity=activity;
        this.colors=colors;
    }

    @Override
    public Object doInBackground() throws Throwable {
        Integer result = null;
        // If the activity is closing, no write happens and the null result leads to the error
        // toast.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String[] colorsCopy = colors;
            long currentTimeMillis = System.currentTimeMillis();
            // The uri argument is null because a colour background has no image; the timestamp
            // records when the change was made.
            ConversationBackgroundInfo backgroundInfo = new ConversationBackgroundInfo("color", colorsCopy, null, currentTimeMillis);
            String json = activity.gson.toJson(backgroundInfo);

            DataSource dataSource = DataSource.INSTANCE;
            ConversationBackgroundSettingsActivity activity = this.activity;
            result = dataSource.updateConversationBackgroundInfo(activity, activity.conversationId, json);
        }
        return result;
    }

    @Override
    public void onSuccess(Object result) {
        Integer intResult = (Integer) result;
        if (intResult != null && intResult > 0) {
            // The event flag is true only when this task was given no colour array.
            EventBus.getDefault().post(new ConversationBackgroundChangedEvent(colors == null));
        } else {
            Toast.makeText(activity, R.string.error_save_conversation_background, Toast.LENGTH_SHORT).show();
        }
    }
}
