/*
 * Runnable bound to one new-contact-list fragment. It shows the already-private toast for kind 0
 * and runs the contact search for any other kind. Because the field is typed, kind is the only
 * choice the caller makes.
 */
package app.fragment.callbacks;

import xyz.fenvaria.messenger.fragment.NewContactListFragment;

public final class NewContactListTaskRunnable implements Runnable {
    public final int kind;
    public final NewContactListFragment fragment;

    public NewContactListTaskRunnable(NewContactListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NewContactListFragment.showAlreadyPrivateToast(fragment);
                break;
            default:
                NewContactListFragment.searchContacts(fragment);
                break;
        }
    }

}
