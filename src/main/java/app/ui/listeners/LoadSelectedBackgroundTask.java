/*
 * Marks the conversation's current background image in the image picker. doInBackground loads the
 * conversation off the main thread. onSuccess parses its background info JSON with the activity's
 * Gson, records the uri in the activity's imagePath and selects the first list entry with the same
 * image uri. A closed activity, no conversation, empty info, a different adapter or no uri each
 * end the method without selecting anything.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;

import app.ui.settings.ConversationBgImageAdapter;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public class LoadSelectedBackgroundTask extends ThreadUtils.SimpleTask {
    public final ConversationBgImageSelectorActivity activity;

    public LoadSelectedBackgroundTask(ConversationBgImageSelectorActivity activity){
        this.activity=activity;
    }

    @Override
    public Object doInBackground() throws Throwable {
        DataSource dataSource = DataSource.INSTANCE;
        ConversationBgImageSelectorActivity activity = this.activity;
        return dataSource.getConversation(activity, activity.conversationId);
    }

    @Override
    public void onSuccess(Object result) {
        Conversation conversation = (Conversation) result;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (conversation != null) {
                String backgroundInfoStr = conversation.getBackgroundInfo();
                // An empty string is handled like null, so fromJson is only called on non-empty
                // text.
                if (backgroundInfoStr != null && !backgroundInfoStr.isEmpty()) {
                    ConversationBackgroundInfo backgroundInfo = activity.gson.fromJson(backgroundInfoStr, ConversationBackgroundInfo.class);
                    if (backgroundInfo != null) {
                        RecyclerView rvConversationBgImageSelector = activity.getBinding().rvConversationBgImageSelector;
                        RecyclerView.Adapter<?> adapter = rvConversationBgImageSelector.getAdapter();
                        if (adapter instanceof ConversationBgImageAdapter) {
                            // imagePath is assigned even when the uri is null or empty, so the
                            // field reflects the saved info once the adapter check passes.
                            activity.imagePath = backgroundInfo.getUri();
                            ConversationBgImageAdapter imageAdapter = (ConversationBgImageAdapter) adapter;
                            String uri = backgroundInfo.getUri();
                            if (uri != null && !uri.isEmpty()) {
                                // Select the image entry whose uri matches the saved background
                                for (int i = 0, size = imageAdapter.items.size(); i < size; i++) {
                                    // Only ConversationBgImageItem entries carry an info uri;
                                    // other item kinds are passed over.
                                    ConversationBgImageAdapter.BaseItem item = (ConversationBgImageAdapter.BaseItem) imageAdapter.items.get(i);
                                    if (item instanceof ConversationBgImageAdapter.ConversationBgImageItem
                                            && uri.equals(((ConversationBgImageAdapter.ConversationBgImageItem) item).info.getUri())) {
                                        imageAdapter.selectItem(i);
                                        // Returning at the first match means a duplicate uri later
                                        // in the list is never selected.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
