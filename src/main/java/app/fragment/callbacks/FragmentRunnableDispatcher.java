/*
 * Runnable that picks one of two static calls by an integer kind fixed at construction. Kind 0
 * passes the target to the contact list fragment's private-add success handler, and any other kind
 * passes it to the conversation fast scroller's task.
 */
package app.fragment.callbacks;

import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentRunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public FragmentRunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ContactListFragment.onPrivateAddSuccess((ContactListFragment) target);
                break;
            default:
                ConversationFastScroller.runScrollerTask((ConversationFastScroller) target);
                break;
        }
    }
}
