/*
 * Deletes one auto-reply message and updates the list. doInBackground removes the record by the
 * item's reply id off the main thread. onSuccess, back on the main thread, drops the matching row
 * from the adapter, moves the selection to a neighbour and saves the newly selected message id
 * through the view model. A failed or skipped delete only shows a "failed to save" toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.activity.AutoReplySettingsActivity;

import app.ui.settings.AutoReplyMessageAdapter;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;

public class DeleteAutoReplyTask extends ThreadUtils.SimpleTask {
    public final AutoReplySettingsActivity activity;
    public final AutoReplyMessageAdapter.MessageItem item;

    public DeleteAutoReplyTask(AutoReplySettingsActivity activity, AutoReplyMessageAdapter.MessageItem item){
        this.activity=activity;
        this.item=item;
    }

    @Override
    public Object doInBackground() throws Throwable {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // -1 marks a skipped delete; onSuccess treats it like any other result of 0 or less.
            return -1;
        }
        DataSource dataSource = DataSource.INSTANCE;
        long id = item.reply.getId();
        return dataSource.deleteAutoReply(activity, id,false);
    }

    @Override
    public void onSuccess(Object result) {
        // A null, zero or negative result is reported as a failure, and the list is left as it
        // was.
        Integer intResult = (Integer) result;
        if (intResult == null || intResult <= 0) {
            Toast.makeText(activity, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            return;
        }

        AutoReplySettingsActivity activity = this.activity;
        int defaultPosition = AutoReplySettingsActivity.defaultPosition;
        RecyclerView rvAutoReplySettingsMessage = activity.getBinding().rvAutoReplySettingsMessage;
        RecyclerView.Adapter<?> adapter = rvAutoReplySettingsMessage.getAdapter();
        if (adapter instanceof AutoReplyMessageAdapter) {
            AutoReplyMessageAdapter messageAdapter = (AutoReplyMessageAdapter) adapter;
            int deletePos = -1;
            long deleteReplyId=item.reply.getId();
            // The row is located by matching reply id rather than by a stored position; null
            // entries are skipped and the first match wins.
            for (int i = 0, size = messageAdapter.items.size(); i < size; i++) {
                AutoReplyMessageAdapter.MessageItem item = messageAdapter.items.get(i);
                if (item != null) {
                    if (deleteReplyId == item.reply.getId()) {
                        deletePos = i;
                        break;
                    }
                }
            }
            // If no row matches, neither the adapter nor the selection is changed.
            if (deletePos != -1) {
                messageAdapter.items.remove(deletePos);
                messageAdapter.notifyItemRemoved(deletePos);
            }

            if (deletePos != -1) {
                int newPos;
                // Deleting index 3 selects index 2; deleting index 0 selects the new first item.
                if (deletePos > 0) {
                    newPos = deletePos - 1;
                } else {
                    newPos = 0;
                }
                // The id is saved only when the adapter reports a selected item after this call,
                // for example when the list still has rows left.
                messageAdapter.selectItem(newPos);
                AutoReplyMessageAdapter.MessageItem newSelectedItem = messageAdapter.getSelectedItem();
                if (newSelectedItem != null) {
                    activity.getViewModel().saveMessageId(activity,newSelectedItem.reply.getId());
                }
            }
        }
    }
}
