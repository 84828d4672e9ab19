/*
 * Background task that builds the list of auto-reply items for one mode and hands it to the view
 * model. doInBackground reads the stored replies of that mode. When there are none, it inserts
 * three default replies from string resources for the vacation, meeting or driving mode and keeps
 * only those whose insert succeeded. onSuccess receives the returned list and passes it to the
 * view model's replies holder through j.
 */
package viewmodel;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.settings.AutoReplyMessageAdapter.MessageItem;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;

public class AutoReplyLoadTask extends ThreadUtils.SimpleTask {
    public final AutoReplyViewModel viewModel;
    public final Context context;
    public final String mode;
    public AutoReplyLoadTask(AutoReplyViewModel viewModel, Context context, String mode) {
        this.viewModel = viewModel;
        this.context = context;
        this.mode = mode;
    }
    @Override
    public Object doInBackground() throws Throwable {
        ArrayList<MessageItem> tempList = new ArrayList<>();
        for (AutoReply reply : DataSource.INSTANCE.getAutoRepliesAsListByType(context, mode)) {
            tempList.add(new MessageItem(reply));
        }

        // Defaults are seeded only when storage has nothing for this mode, so once any reply
        // exists for the mode no defaults are added again; a mode other than the three cases
        // leaves the list empty.
        if (tempList.isEmpty()) {
            switch (mode) {
                case "vacation": {
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_vacation_message_1);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_vacation_message_2);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_vacation_message_3);
                    break;
                }
                case "meeting": {
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_meeting_message_1);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_meeting_message_2);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_meeting_message_3);
                    break;
                }
                case "driving": {
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_drive_message_1);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_drive_message_2);
                    AutoReplyViewModel.addDefaultReply(viewModel, context, tempList, mode, R.string.auto_reply_mode_drive_message_3);
                    break;
                }
            }
        }
        // For example, an empty "meeting" store whose three inserts all succeed returns three
        // items; an insert returning -1L drops only that item.
        return tempList;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast holds because doInBackground always returns an ArrayList of MessageItem.
        viewModel.replies.j((List<MessageItem>) result);
    }
}
