/*
 * Dialog click listener that holds no target. It forwards the dialog and clicked button index to
 * one of two static handlers chosen by kind. DISMISS (kind 0) calls the list fragment companion's
 * handler, while CONFIRM (kind 1) and any other kind call the template manager view's handler.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.view.TemplateManagerView;

public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Because no per-dialog state is stored, one shared instance can serve every dialog of its
     * kind.
     */
    public static final ListDialogClickListener DISMISS = new ListDialogClickListener(0);
    public static final ListDialogClickListener CONFIRM = new ListDialogClickListener(1);

    public final int kind;

    public ListDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ListFragment.Companion.onDialogButtonClick(dialogInterface, i);
                return;
            default:
                TemplateManagerView.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
