/*
 * Runnable that maps an integer kind, fixed at construction, to one of eight actions across
 * several fragments, a service and a multi-select delegate. Each action receives the stored target
 * cast to its own type. Kinds 0 to 6 are explicit cases, and any other value, negatives included,
 * falls to the delegate's action-mode call. The caller must pair each kind with an instance of the
 * matching class, or run() throws ClassCastException.
 */
package app.fragment.callbacks;

import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingsFragment;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.service.ToolbarService;
import xyz.fenvaria.messenger.utils.multi_select.ConversationsMultiSelectDelegate;
import xyz.fenvaria.messenger.utils.multi_select.ConversationsMultiSelectDelegate$actionMode$1;

public final class MultiFragmentRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public MultiFragmentRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ContactListFragment.runRefreshTask((ContactListFragment) target);
                break;

            case 1:
                NewContactListFragment.loadAllContacts((NewContactListFragment) target);
                break;

            case 2:
                ConversationListFragment.runListRefresh((ConversationListFragment) target);
                break;

            case 3:
                MessageListFragment.runMessagesRefresh((MessageListFragment) target);
                break;

            case 4:
                PrivateSettingsFragment.runSettingsRefresh((PrivateSettingsFragment) target);
                break;

            case 5:
                ThemeSettingFragment.forceUpdateAfterPrimaryColor((ThemeSettingFragment) target);
                break;

            case 6:
                ((ToolbarService) target).stopForegroundNotification();
                break;

            default:
                // Takes every kind outside 0 to 6; for example, kind 9 or -1 casts the target to
                // ConversationsMultiSelectDelegate.
                ConversationsMultiSelectDelegate$actionMode$1.actionMode((ConversationsMultiSelectDelegate) target);
                break;
        }
    }
}
