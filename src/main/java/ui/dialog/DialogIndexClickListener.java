/*
 * Routes a dialog click to one of three static handlers chosen by kind, passing the stored target
 * and payload cast to the types that handler expects, along with the dialog and the clicked index.
 * Kind 0 reaches the backup-file handler, 1 the edit-text handler, and any other value the
 * scheduled-message handler. The constructor checks nothing, so a mismatched kind and payload
 * fails with a ClassCastException only when the user clicks.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import xyz.fenvaria.messenger.activity.BackupDataActivity;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.shared.data.BackupFile;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class DialogIndexClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogIndexClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BackupDataActivity.onBackupFileDialogClick((BackupDataActivity) target, (BackupFile) payload, dialog, which);
                break;
            case 1:
                ListFragment.onEditTextDialogClick((ListFragment) target, (EditText) payload, dialog, which);
                break;
            default:
                ScheduledMessagesFragment.onScheduledMessageDialogClick((ScheduledMessagesFragment) target, (ScheduledMessage) payload, dialog, which);
                break;
        }
    }
}
