/*
 * Dispatches clicks for three unrelated list rows by type: 0 opens the auto-reply edit dialog
 * through AutoReplyMessageAdapter.onEditClick, 1 calls dispatchClick on a search contact holder,
 * and any other value forwards to ConversationNewViewHolder.onItemClick.
 */
package app.ui.settings;

import android.view.View;

import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder;

public final class AutoReplyEditClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object holder;

    public AutoReplyEditClickListener(Object target, Object holder, int type) {
        this.type = type;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                AutoReplyMessageAdapter.onEditClick((AutoReplyMessageAdapter) target, (AutoReplyMessageAdapter.MessageViewHolder) holder, v);
                break;
            case 1:
                ((NewSearchContactAdapter.SearchContactItemViewHolder) holder).dispatchClick();
                break;
            default:
                // In this branch the roles are swapped: target holds the view holder and holder
                // holds the ConversationListAdapter.
                ConversationNewViewHolder.onItemClick((ConversationNewViewHolder) target, (ConversationListAdapter) holder, v);
                break;
        }
    }
}
