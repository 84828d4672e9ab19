/*
 * Runnable that dispatches on an integer kind set at construction to one of three static actions,
 * each given the stored target cast to its own type. Kind 0 goes to the new contact list, kind 1
 * to the conversation swipe helper, and any other value to the private settings fragment.
 */
package app.fragment.callbacks;

import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingsFragment;

public final class FragmentActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public FragmentActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target that doesn't match the kind fails with ClassCastException only when run()
        // executes.
        switch (kind) {
            case 0:
                NewContactListFragment.addContactsAsPrivate((NewContactListFragment) target);
                break;

            case 1:
                ConversationSwipeHelper.runSwipeTask((ConversationSwipeHelper) target);
                break;

            default:
                PrivateSettingsFragment.runSettingsUpdate((PrivateSettingsFragment) target);
                break;
        }
    }
}
