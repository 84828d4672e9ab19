/*
 * View click listener that holds no target and exposes three shared instances, one per kind. Each
 * forwards the clicked view to a static handler: CONTACT_LIST (0) to the contact list fragment,
 * FOLDER_MANAGER (1) to the folder manager fragment, and SEND_MESSAGE (2) to the send message
 * manager.
 */
package app.fragment.callbacks;

import android.view.View;

import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;

public final class ViewClickDispatcher implements View.OnClickListener {
    public static final ViewClickDispatcher CONTACT_LIST = new ViewClickDispatcher(0);
    public static final ViewClickDispatcher FOLDER_MANAGER = new ViewClickDispatcher(1);
    public static final ViewClickDispatcher SEND_MESSAGE = new ViewClickDispatcher(2);


    public final int kind;

    /**
     * The constructor is public, so other kinds can be built; any value besides 0 and 1 behaves
     * like SEND_MESSAGE.
     */
    public ViewClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ContactListFragment.onBottomAdPlaceholderClick(view);
                break;
            case 1:
                FolderManagerFragment.onFolderSwitchUnEnabledClick(view);
                break;
            default:
                SendMessageManager.onViewClick(view);
                break;
        }
    }

}
