/*
 * View model that assembles the items for the conversation background picker. loadBackgrounds puts
 * an add-image entry first, then the user's saved image if its path is set. After those comes one
 * entry for each background that Gson parses from the raw JSON resource. A failed read still
 * returns the leading entries.
 */
package viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.util.LogMessageBuilder;
import app.settings.AppPreferences;
import app.ui.settings.ConversationBgImageAdapter.AddImageItem;
import app.ui.settings.ConversationBgImageAdapter.ConversationBgImageItem;
import app.ui.settings.ConversationBgImageAdapter.ImageBackgroundItem;

import xyz.fenvaria.messenger.R;

public class ConversationBackgroundViewModel extends ViewModel {

    public final Gson gson = new Gson();

    public List<ImageBackgroundItem> loadBackgrounds(Context context) {
        List<ImageBackgroundItem> items = new ArrayList<>();
        //添加添加照片item
        items.add(new AddImageItem());

        //添加自定义的图片
        String localMediaBgFilePath = AppPreferences.getLocalMediaBgFilePath(context);
        // Both a null path and an empty path mean there is no saved image; this item is the only
        // one built with the true flag.
        if (localMediaBgFilePath != null && !localMediaBgFilePath.isEmpty()) {
            //添加数据
            ConversationBackgroundImageInfo info =
                new ConversationBackgroundImageInfo(localMediaBgFilePath, "saved_media");
            items.add(new ConversationBgImageItem(info, true, false));
        }

        //添加列表数据
        String json;
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.conversation_bgs));
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            json = builder.toString();
        } catch (IOException e) {
            Log.e("JsonParseUtils", LogMessageBuilder.newBuilder("transformRawToString ===> ")
                .append(e.getMessage()).toString());
            // With a null json, Gson's fromJson returns null, and the null check below turns that
            // into no built-in backgrounds.
            json = null;
        }

        ArrayList<ConversationBackgroundImageInfo> infos = new ArrayList<>();
        List<ConversationBackgroundImageInfo> listFromJson =
            gson.fromJson(json, new BackgroundImageListType().getType());
        if (listFromJson != null) {
            infos.addAll(listFromJson);
        }
        // For example, a resource listing three backgrounds plus a saved path gives five items:
        // add-image, the saved image, then the three.
        for (ConversationBackgroundImageInfo info : infos) {
            items.add(new ConversationBgImageItem(info, false, false));
        }
        return items;
    }
}
