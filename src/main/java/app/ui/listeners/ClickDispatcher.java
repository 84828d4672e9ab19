/*
 * Lets one click listener class serve several screens. The type given at construction picks which
 * static handler runs, and four shared instances are built once, one per type.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.ui.activity.NumberLocationForMessageActivity;

import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder;
import xyz.fenvaria.messenger.fragment.SelectConversationFragment;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;

// 様々なクリックリスナーの統合
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed. Type 1 routes to the conversation view holder
     * and type 2 to the select-conversation fragment. Any value other than 0, 1 or 2 falls through
     * to the folder manager handler.
     */
    public final int type;
    public ClickDispatcher(int type){
        this.type=type;
    }
    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                int location = NumberLocationForMessageActivity.DEFAULT_FLAG;
                break;
            case 1:
                ConversationNewViewHolder.logEnterEdit(view);
                break;
            case 2:
                SelectConversationFragment.onPlaceholderClick(view);
                break;
            default:
                FolderManagerFragment.onFolderManagerSwitchNoOpClick(view);
                break;
        }
    }
    /**
     * Callers can reuse these shared instances instead of creating new listeners, since each one
     * keeps its type bound to a single handler.
     */
    public static final ClickDispatcher numberLocationClick=new ClickDispatcher(0);
    public static final ClickDispatcher conversationNewClick=new ClickDispatcher(1);
    public static final ClickDispatcher selectConversationClick=new ClickDispatcher(2);
    public static final ClickDispatcher folderManagerClick=new ClickDispatcher(3);
}
