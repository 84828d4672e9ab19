/*
 * Restores the background settings screen to match a conversation's saved background.
 * doInBackground loads the conversation off the main thread, and onSuccess applies its background
 * to the preview view through DisplayUtils. The picker list is then synced: a colour background
 * selects the item with the same colour names, and an image background shows the image preview
 * loaded with Glide. Any other case selects the first list item. The colour and image paths also
 * call applyBubbleStyle on the activity.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity;

import java.util.Arrays;

import app.ui.settings.BackgroundSettingsAdapter;
import signature.UpdatedTimeSignature;
import utils.DisplayUtils;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public class LoadConversationBackgroundTask extends ThreadUtils.SimpleTask {
    public final ConversationBackgroundSettingsActivity activity;

    public LoadConversationBackgroundTask(ConversationBackgroundSettingsActivity activity){
        this.activity=activity;
    }

    @Override
    public Object doInBackground() throws Throwable {
        DataSource dataSource = DataSource.INSTANCE;
        ConversationBackgroundSettingsActivity activity = this.activity;
        return dataSource.getConversation(activity, activity.conversationId);
    }

    @Override
    public void onSuccess(Object result) {
        Conversation conversation = (Conversation) result;
        // The load may finish after the screen has closed, so all view work is skipped when the
        // activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (conversation != null) {
                ConversationBackgroundSettingsActivity activity = this.activity;
                int defaultPosition = ConversationBackgroundSettingsActivity.defaultPosition;
                // The info returned here drives the list selection below; a null value leads to
                // the final branch, which selects item 0.
                ConversationBackgroundInfo backgroundInfo = DisplayUtils.applyBackground(activity, conversation, activity.getBinding().ivConversationBackgroundSettingsBg);
                ConversationBackgroundSettingsActivity currentActivity = this.activity;
                RecyclerView rvMessageBackgroundSettingsBg = activity.getBinding().rvMessageBackgroundSettingsBg;
                RecyclerView.Adapter<?> adapter = rvMessageBackgroundSettingsBg.getAdapter();
                // List syncing only happens when the adapter is a BackgroundSettingsAdapter;
                // otherwise only the preview is updated.
                if (adapter instanceof BackgroundSettingsAdapter) {
                    // The type is compared ignoring case, so "Color" also takes this branch.
                    if (backgroundInfo != null && "color".equalsIgnoreCase(backgroundInfo.getType())) {
                        String[] colors = backgroundInfo.getColors();
                        if (colors != null) {
                            BackgroundSettingsAdapter backgroundSettingsAdapter = (BackgroundSettingsAdapter) adapter;
                            for (int i = 0, size = backgroundSettingsAdapter.items.size(); i < size; i++) {
                                BackgroundSettingsAdapter.BackgroundItem item = backgroundSettingsAdapter.items.get(i);
                                if (item instanceof BackgroundSettingsAdapter.ColorItem) {
                                    BackgroundSettingsAdapter.ColorItem colorItem = (BackgroundSettingsAdapter.ColorItem) item;
                                    // Arrays.equals compares the names element by element in
                                    // order, so {"a","b"} does not match {"b","a"}; the loop stops
                                    // at the first match.
                                    if (Arrays.equals(colorItem.names, colors)) {
                                        backgroundSettingsAdapter.selectItem(i);
                                        break;
                                    }
                                }
                            }
                            // This runs even when no colour item matched, in which case the list
                            // selection stays as it was.
                            currentActivity.applyBubbleStyle();
                        }
                    } else if (backgroundInfo != null && backgroundInfo.getUri() != null) {
                        if (backgroundInfo.getUri() != null) {
                            currentActivity.getBinding().flConversationBackgroundSettingsImage.setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> builder = Glide.with(currentActivity).load(backgroundInfo.getUri());
                            // The signature built from the updated time makes Glide treat a
                            // changed image at the same uri as a new request instead of reusing
                            // its cached copy.
                            builder.signature(new UpdatedTimeSignature(backgroundInfo.getUpdatedTime())).into(currentActivity.getBinding().ivConversationBackgroundSettingsImage);
                            currentActivity.applyBubbleStyle();
                        }
                    } else {
                        // Reached when no background info came back, or when the type is not
                        // colour and there is no uri.
                        BackgroundSettingsAdapter backgroundSettingsAdapter = (BackgroundSettingsAdapter) adapter;
                        backgroundSettingsAdapter.selectItem(0);
                    }
                }
            }
            
        }
    }
}
