/*
 * Dispatches a dialog click to one of three static handlers by kind, passing the stored target
 * cast to that handler's owner type with the dialog and the clicked index; this listener carries
 * no payload. Kind 0 reaches the initial-load activity, 1 the positive-button handler of the
 * auto-fill permission fragment, and any other value the message view holder.
 */
package ui.dialog;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.activity.InitialLoadActivity;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;

public final class DialogSimpleClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogSimpleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                InitialLoadActivity.onDialogClick((InitialLoadActivity) this.target, dialog, which);
                return;
            case 1:
                SetSecurityActivity.RequestPermissionToAutoFillAccountDialogFragment.onPositiveButtonClicked((SetSecurityActivity.RequestPermissionToAutoFillAccountDialogFragment) this.target, dialog, which);
                return;
            default:
                MessageViewHolder.onDialogClick((MessageViewHolder) this.target, dialog, which);
                return;
        }
    }
}
