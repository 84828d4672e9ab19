/*
 * Holds the views of the quick-response edit dialog: a title, a message input, and cancel and add
 * labels. Both inflate overloads end in bind. bind finds the four views in a fixed order and
 * throws on the first one absent. Only bind calls the private constructor, after every view has
 * been found, so every field of a returned instance is non-null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import xyz.fenvaria.messenger.R;

/**
 * Typed references to the views of the dialog_quick_response_edit layout; all are required.
 */
public final class DialogQuickResponseEditBinding {
    private final LinearLayout rootView;

    public final TextView tvQuickResponseTitle;
    public final EditText etQuickResponseMsg;
    public final TextView tvQuickResponseCancel;
    public final TextView tvQuickResponseAdd;

    private DialogQuickResponseEditBinding(LinearLayout rootView, TextView tvQuickResponseTitle, EditText etQuickResponseMsg, TextView tvQuickResponseCancel, TextView tvQuickResponseAdd) {
        this.rootView = rootView;
        this.tvQuickResponseTitle = tvQuickResponseTitle;
        this.etQuickResponseMsg = etQuickResponseMsg;
        this.tvQuickResponseCancel = tvQuickResponseCancel;
        this.tvQuickResponseAdd = tvQuickResponseAdd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout root loses its XML layout_ attributes.
     */
    public static DialogQuickResponseEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, so bind gets the layout root, not the parent. The root is
     * added only when attachToParent is true, which then needs a non-null parent.
     */
    public static DialogQuickResponseEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_quick_response_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block exits at the first null lookup with id still set to that view's id. For
     * example, if only the add label is missing, id is tv_quick_response_add.
     */
    public static DialogQuickResponseEditBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_quick_response_title;
            TextView tvQuickResponseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickResponseTitle == null) {
                break missingId;
            }

            id = R.id.et_quick_response_msg;
            EditText etQuickResponseMsg = ViewBindings.findChildViewById(rootView, id);
            if (etQuickResponseMsg == null) {
                break missingId;
            }

            id = R.id.tv_quick_response_cancel;
            TextView tvQuickResponseCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickResponseCancel == null) {
                break missingId;
            }

            id = R.id.tv_quick_response_add;
            TextView tvQuickResponseAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickResponseAdd == null) {
                break missingId;
            }

            // All four found; the root must be a LinearLayout for this cast.
            return new DialogQuickResponseEditBinding((LinearLayout) rootView, tvQuickResponseTitle, etQuickResponseMsg, tvQuickResponseCancel, tvQuickResponseAdd);
        }
        // The message names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
