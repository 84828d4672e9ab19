/*
 * Shows conversations with a checkbox each. A tap on the row or on its box toggles that
 * conversation in a selected list, redraws the row and passes the list to the listener. The
 * conversation list is held by reference, not copied, and selection is matched with equals. For
 * the fast scroller it gives the bubble text: the uppercased first letter of the title at a
 * position.
 */
package xyz.fenvaria.messenger.adapter.folderManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

/**
 * Conversations to tick for a folder. Every change of the ticked set reaches the listener.
 */
public class SelectConversationAdapter extends RecyclerView.Adapter<SelectConversationAdapter.ViewHolder>
        implements ConversationFastScroller.OnBubbleTextGetter {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Conversation> selectedList);
    }

    private final Context context;
    private final List<Conversation> conversations;
    private final List<Conversation> selected = new ArrayList<>();
    private final OnSelectionChangedListener listener;

    public SelectConversationAdapter(Context context, List<Conversation> conversations, OnSelectionChangedListener listener) {
        this.context = context;
        // The caller's list is used directly, and toggle indexes this same list, so changes made
        // by the caller need a notify to stay in step.
        this.conversations = conversations;
        this.listener = listener;
    }

    public List<Conversation> getSelectedConversationList() {
        // Returns the live list, the same one passed to the listener, not a copy.
        return selected;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        holder.title.setText(conversation.getTitle());
        // The check state is set on each bind because recycled rows keep their old state.
        holder.select.setChecked(selected.contains(conversation));
    }

    @Override
    public String getTextToShowInBubble(int position) {
        // A position outside the list yields null, which gives an empty bubble.
        String title = position >= 0 && position < conversations.size() ? conversations.get(position).getTitle() : null;
        // Only the first character is taken and uppercased in the default locale: "alice" gives
        // "A", and a null or empty title gives "".
        return TextUtils.isEmpty(title) ? "" : title.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CheckBox select;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_conversation_title);
            select = itemView.findViewById(R.id.cb_conversation_select);
            itemView.setOnClickListener(v -> toggle());
            // Tapping the box flips it at once. The rebind from notifyItemChanged then sets it
            // again from the selected list.
            select.setOnClickListener(v -> toggle());
        }

        private void toggle() {
            int position = getAdapterPosition();
            // This skips -1 (NO_POSITION), returned while the row has no known adapter position.
            if (position < 0) {
                return;
            }
            Conversation conversation = conversations.get(position);
            // remove returns false when the conversation was not selected, so this one step flips
            // its state.
            if (!selected.remove(conversation)) {
                selected.add(conversation);
            }
            notifyItemChanged(position);
            listener.onSelectionChanged(selected);
        }
    }
}
