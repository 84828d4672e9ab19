/*
 * Backs a row of function items that act on selected conversations or on selected messages,
 * depending on the type given at construction. Each model supplies an icon and a label. Binding
 * then adjusts the tint and, for mute, mark-as-read, lock and star, swaps the icon or label to
 * match the current selection. The selected conversations, selected messages and the isMultiple
 * flag are pushed in by setters, and each setter rebinds every row so the items follow the
 * selection. Clicks are reported to the listener with the model, the position and the clicked
 * view.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.MultipleFunctionModel;
import xyz.fenvaria.messenger.model.MultipleFunctionType;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;

public class MultipleFunctionAdapter extends RecyclerView.Adapter<MultipleFunctionAdapter.ViewHolder> {
    /**
     * These are the adapter's own lists: setters clear and refill them, so later changes to the
     * caller's lists do not appear here until they are set again.
     */
    private final List<MultipleFunctionModel> mData = new ArrayList<>();
    private final List<Conversation> selectedConversations = new ArrayList<>();
    private final List<Message> selectedMessage = new ArrayList<>();
    private MultipleFunctionType multipleFunctionType = MultipleFunctionType.Conversation;
    /**
     * Public and writable directly, but only setIsMultiple triggers a rebind.
     */
    public boolean isMultiple = false;
    private FunctionItemClickListener mClickListener;

    public MultipleFunctionAdapter(MultipleFunctionType multipleFunctionType) {
        this.multipleFunctionType = multipleFunctionType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MultipleFunctionModel multipleConversationFunctionModel = mData.get(position);
        // Icon and label are reset from the model at the start of every bind, so a recycled holder
        // never keeps an unable icon or alternate label from an earlier row.
        holder.mIvIcon.setImageResource(multipleConversationFunctionModel.getImageRes());
        holder.mTvTitle.setText(multipleConversationFunctionModel.getTextRes());
        // The base tint depends on the adapter type; Copy and Forward override it further down.
        if (multipleFunctionType == MultipleFunctionType.Conversation) {
            holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.fun_color)));
        }else {
            holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.message_multi_fun_color)));
        }
        if (multipleConversationFunctionModel == MultipleFunctionModel.Mute) {
            // True when at least one selected conversation is not muted. Example: one muted and
            // one unmuted selected gives true and the normal label. All muted, or nothing
            // selected, gives the mute-unable icon and the alternate label.
            boolean hasUnmuted = !selectedConversations.isEmpty() && selectedConversations.stream()
                    .anyMatch(conversation -> !conversation.getMute());
            if (!hasUnmuted) {
                holder.mIvIcon.setImageResource(R.drawable.ic_fun_mute_unable);
            }
            holder.mTvTitle.setText(hasUnmuted ? multipleConversationFunctionModel.getTextRes() : multipleConversationFunctionModel.getUnTextRes());

        }

        if (multipleConversationFunctionModel == MultipleFunctionModel.MaskAsRead) {
            // True when any selected conversation is unread. That case keeps the base icon and
            // the normal label; otherwise the read-unable icon shows with the alternate label.
            boolean hasUnread = !selectedConversations.isEmpty() && selectedConversations.stream()
                    .anyMatch(conversation -> !conversation.getRead());
            if (!hasUnread) {
                holder.mIvIcon.setImageResource(R.drawable.ic_fun_read_unable);
            }
            holder.mTvTitle.setText(hasUnread ? multipleConversationFunctionModel.getTextRes() : multipleConversationFunctionModel.getUnTextRes());

        }

        if (multipleConversationFunctionModel == MultipleFunctionModel.Copy || multipleConversationFunctionModel == MultipleFunctionModel.Forward) {
            // In multiple mode Copy and Forward use the item color; otherwise they use the message
            // function color.
            if (isMultiple) {
                holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.fun_item_color)));
            }else {
                holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.message_multi_fun_color)));
            }
        }

        if (multipleConversationFunctionModel == MultipleFunctionModel.Lock) {
            // True when any selected message is locked, and then the unlock icon and alternate
            // label show. With no message selected, the base icon and normal label stay.
            boolean isLocked = !selectedMessage.isEmpty() && selectedMessage.stream()
                    .anyMatch(Message::getLocked);
            if (isLocked) {
                holder.mIvIcon.setImageResource(R.drawable.ic_unlock);
            }
            holder.mTvTitle.setText(isLocked ? multipleConversationFunctionModel.getUnTextRes(): multipleConversationFunctionModel.getTextRes());
        }

        if (multipleConversationFunctionModel == MultipleFunctionModel.Star) {
            // Only the label changes here. If any selected message is starred, the alternate label
            // shows; otherwise the normal one does, and the icon stays as set at the start.
            boolean isStarred = !selectedMessage.isEmpty() && selectedMessage.stream()
                    .anyMatch(Message::getStarred);
            holder.mTvTitle.setText(isStarred ? multipleConversationFunctionModel.getUnTextRes(): multipleConversationFunctionModel.getTextRes());
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean getMultiple() {
        return isMultiple;
    }

    /**
     * Rebinds all rows because the Copy and Forward tint depends on this flag.
     */
    public void setIsMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows because the mute and mark-as-read states are computed from this list at
     * bind time.
     */
    public void setSelectedConversations(List<Conversation> conversations) {
        selectedConversations.clear();
        selectedConversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows because the lock and star states are computed from this list at bind time.
     */
    public void setSelectedMessage(List<Message> messages) {
        selectedMessage.clear();
        selectedMessage.addAll(messages);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_view, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final AppCompatTextView mTvTitle;
        private final AppCompatImageView mIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(this::onItemClick);
        }
        /**
         * Static form that forwards to the given holder's click handler.
         */
        public static void onItemClick2(ViewHolder holder, View view) {
            holder.onItemClick(view);
        }

        private void onItemClick(View view) {
            if (mClickListener != null) {
                // The position is read at click time; NO_POSITION means the holder is no longer
                // bound to a row, so the click is dropped.
                final int adapterPosition = getAbsoluteAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                mClickListener.onItemClick(mData.get(adapterPosition), adapterPosition, view);
            }
        }
    }

    public interface FunctionItemClickListener {
         void onItemClick(MultipleFunctionModel model, int adapterPosition, View clickView);
    }

    // allows clicks events to be caught
    public void setClickListener(FunctionItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Replaces the whole function list; the items are copied into the adapter's own list.
     */
    public void setData(List<MultipleFunctionModel> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
