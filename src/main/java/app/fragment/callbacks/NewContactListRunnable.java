/*
 * Runnable bound to one new-contact-list fragment. It runs the fragment's apply-all-contacts step
 * for kind 0 and its dismiss-after-blacklist step for any other kind. The fragment field is typed,
 * so no cast can fail.
 */
package app.fragment.callbacks;

import xyz.fenvaria.messenger.fragment.NewContactListFragment;

public final class NewContactListRunnable implements Runnable {
    public final int kind;
    public final NewContactListFragment fragment;

    public NewContactListRunnable(NewContactListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NewContactListFragment.applyAllContacts(fragment);
                break;
            default:
                NewContactListFragment.dismissAfterBlacklist(fragment);
                break;
        }
    }

}
