/*
 * Dialog click listener that holds no target. It passes the dialog and button index to a static
 * handler chosen by kind. DISMISS (kind 0) goes to the list fragment companion's option handler,
 * while CONFIRM (kind 1) and any other value go to the message list fragment's handler.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;

public final class MessageListDialogClickListener implements DialogInterface.OnClickListener {
    public static final MessageListDialogClickListener DISMISS = new MessageListDialogClickListener(0);
    public static final MessageListDialogClickListener CONFIRM = new MessageListDialogClickListener(1);
    public final int kind;

    public MessageListDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ListFragment.Companion.onDialogOptionClick(dialogInterface, i);
                return;
            default:
                MessageListFragment.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
