/*
 * Dialog click listener that carries a target and one extra argument. It forwards both, with the
 * dialog and button index, to a static handler chosen by kind. Kind 0 casts them to a list
 * fragment and an EditText, and any other kind casts them to a template manager view and a
 * Template.
 */
package app.fragment.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.shared.data.model.Template;
import xyz.fenvaria.messenger.view.TemplateManagerView;

public final class TemplateDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TemplateDialogClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                // The argument must be an EditText here; passing a Template with kind 0 throws
                // ClassCastException on click.
                ListFragment.onInputDialogClick((ListFragment) target, (EditText) argument, dialogInterface, i);
                return;

            default:
                TemplateManagerView.onTemplateDialogClick((TemplateManagerView) target, (Template) argument, dialogInterface, i);
                return;
        }
    }
}
