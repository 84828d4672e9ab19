/*
 * Copies one conversation's background setting into the app-wide default. doInBackground loads the
 * conversation for the activity's conversationId off the main thread. onSuccess then runs on the
 * main thread, stores the conversation's background info string under
 * "global_message_background_INFO" in the "app_config" preferences and shows a confirmation toast.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public class ApplyGlobalBackgroundTask extends ThreadUtils.SimpleTask {
    public final ConversationBackgroundSettingsActivity activity;

    public ApplyGlobalBackgroundTask(ConversationBackgroundSettingsActivity activity){
        this.activity=activity;
    }

    @Override
    public Object doInBackground() throws Throwable {
        DataSource dataSource = DataSource.INSTANCE;
        ConversationBackgroundSettingsActivity activity = this.activity;
        // The returned conversation reaches onSuccess as its result; a null there means nothing is
        // saved and no toast is shown.
        return dataSource.getConversation(activity, activity.conversationId);
    }

    @Override
    public void onSuccess(Object result) {
        Conversation conversation = (Conversation) result;
        // The activity may have closed while the lookup ran, so nothing is written or shown once
        // it is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (conversation != null) {
                Context context = activity;
                String backgroundInfo = conversation.getBackgroundInfo();
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putString("global_message_background_INFO", backgroundInfo);
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously, so the toast can appear before the value is on disk.
                    editor.apply();
                }
                Toast.makeText(activity, R.string.applied_successfully, Toast.LENGTH_SHORT).show();
            }
            
        }
        }
}
