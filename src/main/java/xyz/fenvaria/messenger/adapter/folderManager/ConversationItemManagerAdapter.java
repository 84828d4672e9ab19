/*
 * Shows a fixed first row that asks the listener to add conversations, then one row per
 * conversation with a remove button that reports that conversation to the listener. The adapter
 * keeps its own copy of the list. Changes reach the screen only through setAllFolderList, which
 * replaces the copy and redraws every row. Because of the leading row, adapter position p maps to
 * list index p - 1.
 */
package xyz.fenvaria.messenger.adapter.folderManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

/**
 * A folder's conversations under an "add conversations" row; each conversation has a button that
 * takes it out of the folder.
 */
public class ConversationItemManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_CONVERSATION = 1;

    public interface OnConversationManagerListener {
        void onAddConversation();

        void onDeleteConversation(Conversation conversation);
    }

    private final Context context;
    private final List<Conversation> conversations = new ArrayList<>();
    private final OnConversationManagerListener listener;

    public ConversationItemManagerAdapter(Context context, List<Conversation> conversations,
                                          OnConversationManagerListener listener) {
        this.context = context;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setAllFolderList.
        this.conversations.addAll(conversations);
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllFolderList(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for "add", so a folder with no conversations still shows one row.
        return conversations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the add row. With 2 conversations, positions 1 and 2 are conversation
        // rows.
        return position == 0 ? TYPE_ADD : TYPE_CONVERSATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_folder_manager_add, parent, false);
            ((TextView) view.findViewById(R.id.tv_folder_add)).setText(R.string.add_conversations);
            // The add row needs no per-row data, so its click listener is set once when the view
            // is created.
            view.setOnClickListener(v -> listener.onAddConversation());
            // A bare holder is enough here because onBindViewHolder binds nothing to the add row.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new ConversationViewHolder(inflater.inflate(R.layout.item_folder_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationViewHolder) {
            // The index is shifted by one for the add row: position 1 shows conversations[0].
            Conversation conversation = conversations.get(position - 1);
            ((ConversationViewHolder) holder).title.setText(conversation.getTitle());
        }
    }

    private class ConversationViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_conversation_title);
            itemView.findViewById(R.id.iv_conversation_remove).setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind, so it follows
                // any moves. It is -1 (NO_POSITION) while the adapter cannot place the row.
                int position = getAdapterPosition();
                // Checking position > 0 rejects both -1 and the add row at 0.
                if (position > 0) {
                    listener.onDeleteConversation(conversations.get(position - 1));
                }
            });
        }
    }
}
