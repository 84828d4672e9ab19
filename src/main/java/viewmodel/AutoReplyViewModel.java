/*
 * View model that holds the auto-reply item list, plus helpers that seed default replies and
 * remember the chosen message id for each auto-reply mode. The load task calls addDefaultReply to
 * insert a default reply into DataSource. saveMessageId writes to Settings.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q_2;

import java.util.List;

import app.ui.settings.AutoReplyMessageAdapter.MessageItem;

import xyz.fenvaria.messenger.api.entity.AutoReplyBody;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;

public class AutoReplyViewModel extends ViewModel {
    public final q_2<List<MessageItem>> replies = new q_2<>();

    public static void addDefaultReply(AutoReplyViewModel viewModel, Context context,
        List<MessageItem> list, String type, int resId) {
        AutoReply reply = new AutoReply(new AutoReplyBody(0L, type, "",
            context.getString(resId)));

        // A result of -1L skips the item, so the list only gets replies whose insert returned some
        // other value.
        if (DataSource.INSTANCE.insertAutoReply(context, reply, false) != -1L) {
            list.add(new MessageItem(reply));
        }
    }


    public void saveMessageId(Context context, long messageId) {
        Settings settings = Settings.INSTANCE;
        // The key depends on the mode currently stored in Settings, not on a parameter; any other
        // mode writes nothing.
        switch (settings.getCurrentAutoReplyModeType()) {
            case "vacation": {
                settings.setValue(context, "auto_reply_mode_vacation_message_id", messageId, true);
                break;
            }
            case "meeting": {
                settings.setValue(context, "auto_reply_mode_meeting_message_id", messageId, true);
                break;
            }
            case "driving": {
                settings.setValue(context, "auto_reply_mode_drive_message_id", messageId, true);
                break;
            }
        }
    }
}
