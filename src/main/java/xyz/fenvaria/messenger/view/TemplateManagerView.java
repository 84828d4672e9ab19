package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import template.TemplateEditListener;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Template;

/** The quick-response templates' manager: its dialogs edit and delete templates. */
public class TemplateManagerView extends LinearLayout {

    public TemplateManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The edit dialog's OK hands the typed text on; any button closes it. */
    public static void onDialogButtonClicked(EditText editText, TemplateEditListener listener,
                                             DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onTemplateEdited(editText.getText().toString());
        }
        dialog.dismiss();
    }

    /** The delete dialog's OK deletes the template; any button closes it. */
    public static void onTemplateDialogClick(TemplateManagerView view, Template template,
                                             DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DataSource.INSTANCE.deleteTemplate(view.getContext(), template.getId(), false);
        }
        dialog.dismiss();
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
