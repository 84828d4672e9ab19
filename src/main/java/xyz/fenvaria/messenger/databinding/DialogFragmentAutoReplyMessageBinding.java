/*
 * Holds the four views of the auto-reply message dialog: a title, the message input, and the
 * cancel and confirm labels. inflate builds the layout and passes its root to bind. bind looks
 * each view up in turn and fails on the first one missing; the private constructor only stores
 * what bind found. getRoot gives the view to place in the dialog.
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
 * Typed references to the views of the dialog_fragment_auto_reply_message layout; all are required.
 */
public final class DialogFragmentAutoReplyMessageBinding {
    private final LinearLayout rootView;

    public final TextView tvAutoReplyMessageTitle;
    public final EditText etAutoReplyMessageMsg;
    public final TextView tvAutoReplyMessageCancel;
    public final TextView tvAutoReplyMessageConfirm;

    private DialogFragmentAutoReplyMessageBinding(LinearLayout rootView, TextView tvAutoReplyMessageTitle, EditText etAutoReplyMessageMsg, TextView tvAutoReplyMessageCancel, TextView tvAutoReplyMessageConfirm) {
        this.rootView = rootView;
        this.tvAutoReplyMessageTitle = tvAutoReplyMessageTitle;
        this.etAutoReplyMessageMsg = etAutoReplyMessageMsg;
        this.tvAutoReplyMessageCancel = tvAutoReplyMessageCancel;
        this.tvAutoReplyMessageConfirm = tvAutoReplyMessageConfirm;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the root's layout_ attributes are dropped for lack of parent
     * layout params.
     */
    public static DialogFragmentAutoReplyMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand afterwards, so bind always
     * receives the layout root itself. A non-null parent supplies layout params. When
     * attachToParent is true, parent must be non-null, or addView fails.
     */
    public static DialogFragmentAutoReplyMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_auto_reply_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before each lookup and breaks out of the labelled block at the first null, so id
     * then names the view that is missing. For example, if the title is found but the message
     * field is not, id ends as et_auto_reply_message_msg.
     */
    public static DialogFragmentAutoReplyMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_auto_reply_message_title;
            TextView tvAutoReplyMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoReplyMessageTitle == null) {
                break missingId;
            }

            id = R.id.et_auto_reply_message_msg;
            EditText etAutoReplyMessageMsg = ViewBindings.findChildViewById(rootView, id);
            if (etAutoReplyMessageMsg == null) {
                break missingId;
            }

            id = R.id.tv_auto_reply_message_cancel;
            TextView tvAutoReplyMessageCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoReplyMessageCancel == null) {
                break missingId;
            }

            id = R.id.tv_auto_reply_message_confirm;
            TextView tvAutoReplyMessageConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoReplyMessageConfirm == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast requires the layout root to be
            // a LinearLayout.
            return new DialogFragmentAutoReplyMessageBinding((LinearLayout) rootView, tvAutoReplyMessageTitle, etAutoReplyMessageMsg, tvAutoReplyMessageCancel, tvAutoReplyMessageConfirm);
        }
        // getResourceName gives the id in package:type/name form for the message. An id with no
        // resource name would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
