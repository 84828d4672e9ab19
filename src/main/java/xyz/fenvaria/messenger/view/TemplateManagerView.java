/*
 * Keeps a vertical list of text rows in step with the stored templates, rebuilding it from the
 * data source each time the list opens or a template is edited or deleted. A row tap hides the
 * list and passes the template's text on with the bound send manager, so bind must come before the
 * rows are used. A long press leads through two dialogs: one to choose an action, then one to edit
 * or confirm a delete. Both end by reloading the rows.
 */
package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.dispatch.MultiDialogClickDispatcher;
import app.fragment.callbacks.ListDialogClickListener;
import app.fragment.callbacks.TemplateDialogClickListener;
import app.listeners.TaskRunnable;
import template.TemplateEditListener;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Template;

/**
 * The send bar's quick responses: its button shows or hides the stored templates; a tap on one
 * puts it into the message, a long press offers to edit or delete it through its dialogs.
 */
public class TemplateManagerView extends LinearLayout {

    /**
     * Set by bind and used by every row's tap; it is null until then.
     */
    private SendMessageManager sendManager;

    public TemplateManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The button opens and closes the list; a chosen template goes into this send bar's text. */
    public void bind(SendMessageManager sendManager, View button) {
        this.sendManager = sendManager;
        button.setOnClickListener(v -> {
            setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
            // Reloaded on each opening, so templates changed elsewhere show; closing does no work.
            if (getVisibility() == VISIBLE) loadTemplates();
        });
    }

    /** One row per stored template, or a line saying there are none. */
    public void loadTemplates() {
        // Clears the old rows first, so repeated loads do not stack them.
        removeAllViews();
        List<Template> templates = DataSource.INSTANCE.getTemplatesAsList(getContext());
        // The placeholder row has no listeners, so tapping it does nothing.
        if (templates.isEmpty()) addRow(getContext().getString(R.string.no_quick_responses));
        for (Template template : templates) {
            TextView row = addRow(template.getText());
            row.setOnClickListener(v -> {
                // The list closes before the text is handed on.
                setVisibility(GONE);
                new TaskRunnable(sendManager, template.getText(), 23).run();
            });
            row.setOnLongClickListener(v -> {
                showOptions(template);
                return true;
            });
        }
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        // 12dp of padding on each side, truncated to whole pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        addView(row);
        return row;
    }

    /** The list dialog: edit or delete the template. */
    private void showOptions(Template template) {
        CharSequence[] options = {getContext().getString(R.string.edit), getContext().getString(R.string.delete)};
        new AlertDialog.Builder(getContext())
                .setItems(options, (dialog, which) -> {
                    // Closed before the next dialog opens.
                    dialog.dismiss();
                    // Relies on the option order above: index 0 is edit, and any other index is
                    // delete.
                    if (which == 0) showEditDialog(template);
                    else showDeleteDialog(template);
                })
                .setNegativeButton(R.string.cancel, ListDialogClickListener.CONFIRM)
                .show();
    }

    private void showEditDialog(Template template) {
        EditText editText = new EditText(getContext());
        editText.setText(template.getText());
        TemplateEditListener listener = text -> {
            // Surrounding spaces are dropped, so "  hi " is stored as "hi". Blank text shows a
            // toast and leaves the template as it was.
            String trimmed = text.trim();
            if (trimmed.isEmpty()) {
                Toast.makeText(getContext(), R.string.input_not_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            template.setText(trimmed);
            DataSource.INSTANCE.updateTemplate(getContext(), template);
            // Rebuilds the rows so the changed text shows.
            loadTemplates();
        };
        MultiDialogClickDispatcher buttons = new MultiDialogClickDispatcher(editText, listener, 5);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.edit_quick_response)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, buttons)
                .setNegativeButton(R.string.cancel, buttons)
                .show();
    }

    private void showDeleteDialog(Template template) {
        TemplateDialogClickListener buttons = new TemplateDialogClickListener(this, template, 1);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete)
                .setMessage(template.getText())
                .setPositiveButton(R.string.delete, buttons)
                .setNegativeButton(R.string.cancel, buttons)
                .show();
    }

    /** The edit dialog's OK hands the typed text on; any button closes it. */
    public static void onDialogButtonClicked(EditText editText, TemplateEditListener listener,
                                             DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Cancel passes nothing on, so the template stays unchanged.
            listener.onTemplateEdited(editText.getText().toString());
        }
        dialog.dismiss();
    }

    /** The delete dialog's OK deletes the template; any button closes it. */
    public static void onTemplateDialogClick(TemplateManagerView view, Template template,
                                             DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Reloaded after the delete so the row disappears; cancel deletes nothing.
            DataSource.INSTANCE.deleteTemplate(view.getContext(), template.getId(), false);
            view.loadTemplates();
        }
        dialog.dismiss();
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        // Closes the dialog with no other effect.
        dialog.dismiss();
    }
}
