/*
 * Shows the auto-reply messages in a RecyclerView, where each row has either a selection indicator
 * or, in edit mode, delete and edit buttons. onCreateViewHolder attaches listener objects to each
 * row's buttons once, and those listeners call the static onDeleteClick, onEditClick and
 * onStatusClick here. Each handler reads the row's current position and reaches the
 * AutoReplySettingsActivity through the listener. Selection is stored as one index,
 * selectedPosition, plus a selected flag on each MessageItem, and selectItem keeps the two in step
 * while redrawing the old and new rows.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AutoReplyAdapterCallback;
import app.ui.listeners.DeleteAutoReplyTask;
import analytics.EventTracker;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.activity.AutoReplySettingsActivity;

import dialog.AutoReplyMessageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ItemAutoReplySettingsMessageBinding;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;

public final class AutoReplyMessageAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list: the constructor copies the caller's entries into it, so later
     * changes to the caller's list do not reach it.
     */
    public final List<MessageItem> items = new ArrayList<>();
    /**
     * Must be an AutoReplyAdapterCallback, because the click handlers cast it to reach the
     * activity.
     */
    public final MessageListener listener;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    public int selectedPosition = -1;
    /**
     * Read only while binding, so a change appears on rows only after they are rebound.
     */
    public boolean editMode = false;

    public interface MessageListener {
    }

    public static final class MessageItem {
        public final AutoReply reply;
        public boolean selected;

        public MessageItem(AutoReply reply) {
            this.reply = reply;
        }
    }

    public AutoReplyMessageAdapter(List<MessageItem> items, MessageListener messageListener) {
        this.items.clear();
        this.items.addAll(items);
        listener = messageListener;
    }

    @Nullable
    public MessageItem getSelectedItem() {
        // The range check makes -1, or an index past the end, return null instead of throwing.
        if (selectedPosition < 0 || selectedPosition >= items.size()) return null;
        return items.get(selectedPosition);
    }

    public void selectItem(int pos) {
        if (pos < 0 || pos >= items.size()) return;
        // Picking the row that is already selected changes nothing, so no row is redrawn.
        if (pos == selectedPosition) return;

        // Example: with selectedPosition 2 and pos 4, item 2's flag is cleared and the row
        // redrawn, then item 4 is set, redrawn and stored; with selectedPosition -1, only item 4
        // is touched.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            items.get(selectedPosition).selected = false;
            notifyItemChanged(selectedPosition);
        }
        items.get(pos).selected = true;
        notifyItemChanged(pos);
        selectedPosition = pos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        MessageItem item = items.get(position);
        if (null == item) return;

        // Edit mode swaps the status indicator for the delete and edit buttons, so each row shows
        // one set or the other.
        if (editMode) {
            vh.binding.ivAutoReplySettingsMessageItemDelete.setVisibility(View.VISIBLE);
            vh.binding.ivAutoReplySettingsMessageItemEdit.setVisibility(View.VISIBLE);
            vh.binding.ivAutoReplySettingsMessageItemStatus.setVisibility(View.GONE);
        } else {
            vh.binding.ivAutoReplySettingsMessageItemDelete.setVisibility(View.GONE);
            vh.binding.ivAutoReplySettingsMessageItemEdit.setVisibility(View.GONE);
            vh.binding.ivAutoReplySettingsMessageItemStatus.setVisibility(View.VISIBLE);
        }

        vh.binding.tvAutoReplySettingsMessageItemMsg.setText(item.reply.getResponse());
        vh.binding.ivAutoReplySettingsMessageItemStatus.setSelected(item.selected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageViewHolder vh = new MessageViewHolder(ItemAutoReplySettingsMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Each listener is tied to the holder rather than to a position and reads the position
        // when clicked; type 0 picks the auto-reply branch in every listener.
        vh.binding.ivAutoReplySettingsMessageItemDelete.setOnClickListener(new ActionClickListener(this, vh, parent, 0));
        vh.binding.ivAutoReplySettingsMessageItemEdit.setOnClickListener(new AutoReplyEditClickListener(this, vh, 0));
        vh.binding.ivAutoReplySettingsMessageItemStatus.setOnClickListener(new SettingsClickListener(this, vh, 0));
        return vh;
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final ItemAutoReplySettingsMessageBinding binding;


        public MessageViewHolder(ItemAutoReplySettingsMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static void onDeleteClick(AutoReplyMessageAdapter adapter, MessageViewHolder viewHolder, ViewGroup parent, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if (position >= 0 && position < adapter.items.size()) {
            // The last remaining message cannot be deleted: a toast explains this and nothing else
            // happens.
            if (adapter.items.size() == 1) {
                Toast.makeText(parent.getContext(), R.string.warn_auto_reply_delete, Toast.LENGTH_SHORT).show();
                return;
            }
            MessageItem messageItem = adapter.items.get(position);
            AutoReplySettingsActivity activity = ((AutoReplyAdapterCallback) adapter.listener).activity;
            // The delete work runs on ThreadUtils' IO pool rather than on the click thread.
            ThreadUtils.executeByIo(new DeleteAutoReplyTask(activity, messageItem));
            EventTracker.getInstance().sendEvent("CLK_DeleteAutoReplyMessage", null);
        }
    }

    public static void onEditClick(AutoReplyMessageAdapter adapter, MessageViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if (position >= 0 && position < adapter.items.size()) {
            MessageItem messageItem = adapter.items.get(position);
            AutoReplySettingsActivity activity = ((AutoReplyAdapterCallback) adapter.listener).activity;
            long id = messageItem.reply.getId();
            String response = messageItem.reply.getResponse();
            AutoReplyMessageDialogFragment dialogFragment = new AutoReplyMessageDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog receives the message id and text under these two keys.
            bundle.putLong("auto_reply_id", id);
            bundle.putString("auto_reply_message", response);
            dialogFragment.setArguments(bundle);
            dialogFragment.showDialog(activity, "AddAutoReplyMessageDialogFragment");
            EventTracker.getInstance().sendEvent("ACT_ShowEditAutoReplyMessageContent", null);
            EventTracker.getInstance().sendEvent("CLK_EditAutoReplyMessageContent", null);
        }
    }

    public static void onStatusClick(AutoReplyMessageAdapter adapter, MessageViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if (position >= 0 && position < adapter.items.size()) {
            MessageItem message = adapter.items.get(position);
            AutoReplyAdapterCallback callback = (AutoReplyAdapterCallback) adapter.listener;
            AutoReplySettingsActivity activity = callback.activity;
            // The selection is applied to the adapter currently attached to the activity's list,
            // and only if that adapter is an AutoReplyMessageAdapter; the click event is sent in
            // either case.
            RecyclerView.Adapter listAdapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
            if (listAdapter instanceof AutoReplyMessageAdapter) {
                ((AutoReplyMessageAdapter) listAdapter).selectItem(position);
                // The chosen message id is passed to the view model's saveMessageId right after
                // the row is marked.
                callback.activity.getViewModel().saveMessageId(callback.activity, message.reply.getId());
            }
            EventTracker.getInstance().sendEvent("CLK_ChangeAutoReplyMessage", null);
        }
    }
}
