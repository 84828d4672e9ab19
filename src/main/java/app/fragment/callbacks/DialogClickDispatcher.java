/*
 * Routes a dialog button click to one of three static handlers. The handler is chosen by an
 * integer kind fixed at construction, and the stored target is cast to the type that handler
 * expects. Kind 0 goes to the list fragment, kind 1 to the account settings fragment, and every
 * other value to the notification alerts preference.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The target must match the kind, or its cast throws ClassCastException at click time
        // rather than at construction.
        switch (kind) {
            case 0:
                ListFragment.onListDialogClick((ListFragment) target, dialogInterface, i);
                break;

            case 1:
                MyAccountFragment.onAccountDialogClick((MyAccountFragment) target, dialogInterface, i);
                break;

            default:
                NotificationAlertsPreference.onAlertDialogClick((NotificationAlertsPreference) target, dialogInterface, i);
                break;
        }
    }
}
