package xyz.fenvaria.messenger.view;

import android.content.DialogInterface;
import android.widget.EditText;

import template.TemplateEditListener;

/** The templates (quick responses) and their edit dialog. */
public class TemplateManagerView {
    /** The edit dialog's OK button hands the text typed to the listener. */
    public static void onDialogButtonClicked(EditText input, TemplateEditListener listener, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onTemplateEdited(input.getText().toString());
        }
    }
}
