/*
 * Holds one row of the auto-reply message list: the message text, plus status, edit and delete
 * icons. inflate builds the row layout, optionally adds it to a parent, and hands the root to
 * bind. bind resolves the four views in a fixed order and throws a NullPointerException naming the
 * first one that is absent. A returned instance therefore has every field non-null. The root it
 * wraps is the row view that a list adapter would hold.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import xyz.fenvaria.messenger.R;

/**
 * Typed references to the views of the item_auto_reply_settings_message layout; all are required.
 */
public final class ItemAutoReplySettingsMessageBinding {
    private final LinearLayout rootView;

    public final TextView tvAutoReplySettingsMessageItemMsg;
    public final ImageView ivAutoReplySettingsMessageItemStatus;
    public final ImageView ivAutoReplySettingsMessageItemEdit;
    public final ImageView ivAutoReplySettingsMessageItemDelete;

    private ItemAutoReplySettingsMessageBinding(LinearLayout rootView, TextView tvAutoReplySettingsMessageItemMsg, ImageView ivAutoReplySettingsMessageItemStatus, ImageView ivAutoReplySettingsMessageItemEdit, ImageView ivAutoReplySettingsMessageItemDelete) {
        this.rootView = rootView;
        this.tvAutoReplySettingsMessageItemMsg = tvAutoReplySettingsMessageItemMsg;
        this.ivAutoReplySettingsMessageItemStatus = ivAutoReplySettingsMessageItemStatus;
        this.ivAutoReplySettingsMessageItemEdit = ivAutoReplySettingsMessageItemEdit;
        this.ivAutoReplySettingsMessageItemDelete = ivAutoReplySettingsMessageItemDelete;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the row root's layout_ attributes in the XML are dropped. A list row
     * normally passes its parent through the other overload instead.
     */
    public static ItemAutoReplySettingsMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attachToRoot false gives the row layout params from that
     * parent while leaving it detached. The row is added only when attachToParent is true, and
     * then parent must not be null.
     */
    public static ItemAutoReplySettingsMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_auto_reply_settings_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first records its id. The first null breaks out of the labelled block, leaving
     * id pointing at that view. For example, if the text and status icon exist but the edit icon
     * does not, the error names iv_auto_reply_settings_message_item_edit and the delete icon is
     * never looked up.
     */
    public static ItemAutoReplySettingsMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_auto_reply_settings_message_item_msg;
            TextView tvAutoReplySettingsMessageItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoReplySettingsMessageItemMsg == null) {
                break missingId;
            }

            id = R.id.iv_auto_reply_settings_message_item_status;
            ImageView ivAutoReplySettingsMessageItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoReplySettingsMessageItemStatus == null) {
                break missingId;
            }

            id = R.id.iv_auto_reply_settings_message_item_edit;
            ImageView ivAutoReplySettingsMessageItemEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoReplySettingsMessageItemEdit == null) {
                break missingId;
            }

            id = R.id.iv_auto_reply_settings_message_item_delete;
            ImageView ivAutoReplySettingsMessageItemDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoReplySettingsMessageItemDelete == null) {
                break missingId;
            }

            // Only reached with all four views found; the cast needs a LinearLayout root.
            return new ItemAutoReplySettingsMessageBinding((LinearLayout) rootView, tvAutoReplySettingsMessageItemMsg, ivAutoReplySettingsMessageItemStatus, ivAutoReplySettingsMessageItemEdit, ivAutoReplySettingsMessageItemDelete);
        }
        // The exception carries the full resource name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
