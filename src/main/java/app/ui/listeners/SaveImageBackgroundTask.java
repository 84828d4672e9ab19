/*
 * Saves an image chosen in the picker as a conversation's background and returns it to the calling
 * screen. For a "media" item, doInBackground first copies the selected image to a local file and
 * switches the item's uri to that file's path. It then stores an "image" background info JSON with
 * the uri and the current time through DataSource. After a successful write of a copied file, the
 * previous local background file is deleted and the new path is kept in preferences. onSuccess
 * either posts a change event, sets RESULT_OK with the uri and finishes, or shows an error toast.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;

import java.io.File;

import app.ui.settings.ConversationBgImageAdapter;
import org.greenrobot.eventbus.EventBus;
import events.ConversationBackgroundChangedEvent;
import app.settings.AppPreferences;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.util.FileUtils;

public class SaveImageBackgroundTask extends ThreadUtils.SimpleTask {

    public final ConversationBgImageSelectorActivity activity;
    public final ConversationBgImageAdapter.ConversationBgImageItem item;

    public SaveImageBackgroundTask(ConversationBgImageSelectorActivity activity,ConversationBgImageAdapter.ConversationBgImageItem item){
        this.activity=activity;
        this.item=item;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // The result stays null when the activity is closing, the uri is null or the copy fails,
        // and onSuccess treats null as a failure.
        Integer result = null;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String uri = item.info.getUri();
            if (uri != null) {
                String type = item.info.getType();
                File savedFile = null;
                // Only "media" items are copied; any other type keeps its uri exactly as given.
                if ("media".equalsIgnoreCase(type)) {
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    savedFile = fileUtils.saveSelectedConversationImageToLocal(activity, uri);
                    if (savedFile != null) {
                        uri = savedFile.getAbsolutePath();
                        // The item's info is changed in place, so onSuccess later returns the
                        // local file path instead of the original uri.
                        item.info.setUri(uri);
                    } else {
                        return result;
                    }
                }

                String str = activity.gson.toJson(new ConversationBackgroundInfo("image", null, uri, System.currentTimeMillis()));
                DataSource dataSource = DataSource.INSTANCE;
                ConversationBgImageSelectorActivity activity = this.activity;
                result = dataSource.updateConversationBackgroundInfo(activity, activity.conversationId, str);
                if (savedFile != null && result != null && result > 0) {
                    // Runs only after the copy and the database update succeeded, so a failure
                    // keeps the earlier file.
                    FileUtils.INSTANCE.deleteFile(AppPreferences.getLocalMediaBgFilePath(activity));

                    String filePath = savedFile.getAbsolutePath();
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        // The path is written with apply, so it reaches the in-memory preferences
                        // at once and reaches disk later.
                        editor.putString("conversation_selected_local_media_bg_file_path", filePath);
                        editor.apply();
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onSuccess(Object result) {
        Integer intResult = (Integer) result;
        if (intResult != null && intResult > 0) {
            EventBus.getDefault().post(new ConversationBackgroundChangedEvent(false));
            Intent intent = new Intent();
            // Uri.parse also accepts a plain file path, which gives a uri with no scheme when the
            // image was copied.
            intent.setData(Uri.parse(item.info.getUri()));
            // The result has to be set before finish so the calling screen receives it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_save_conversation_background, Toast.LENGTH_SHORT).show();
        }
    }
}
