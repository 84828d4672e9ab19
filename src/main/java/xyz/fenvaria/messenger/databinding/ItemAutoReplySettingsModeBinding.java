/*
 * Holds one row of the auto-reply mode list: an icon, a name label and a status icon. inflate
 * creates the row and passes its root to bind. bind checks the three views in order and throws a
 * NullPointerException on the first one absent, so a returned instance has all three fields set.
 * The private constructor only copies what bind found.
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
 * Typed references to the views of the item_auto_reply_settings_mode layout; all are required.
 */
public final class ItemAutoReplySettingsModeBinding {
    private final LinearLayout rootView;

    public final ImageView ivAutoReplySettingsModeItemIcon;
    public final TextView tvAutoReplySettingsModeItemName;
    public final ImageView ivAutoReplySettingsModeItemStatus;

    private ItemAutoReplySettingsModeBinding(LinearLayout rootView, ImageView ivAutoReplySettingsModeItemIcon, TextView tvAutoReplySettingsModeItemName, ImageView ivAutoReplySettingsModeItemStatus) {
        this.rootView = rootView;
        this.ivAutoReplySettingsModeItemIcon = ivAutoReplySettingsModeItemIcon;
        this.tvAutoReplySettingsModeItemName = tvAutoReplySettingsModeItemName;
        this.ivAutoReplySettingsModeItemStatus = ivAutoReplySettingsModeItemStatus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the row without a parent, so its XML layout_ attributes are dropped.
     */
    public static ItemAutoReplySettingsModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies layout params, but the inflater never attaches the row.
     * Adding happens here only when attachToParent is true, which then needs a non-null parent.
     */
    public static ItemAutoReplySettingsModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_auto_reply_settings_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so a break leaves it on the first missing view. For
     * example, if only the status icon is missing, id is iv_auto_reply_settings_mode_item_status.
     */
    public static ItemAutoReplySettingsModeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_auto_reply_settings_mode_item_icon;
            ImageView ivAutoReplySettingsModeItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoReplySettingsModeItemIcon == null) {
                break missingId;
            }

            id = R.id.tv_auto_reply_settings_mode_item_name;
            TextView tvAutoReplySettingsModeItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoReplySettingsModeItemName == null) {
                break missingId;
            }

            id = R.id.iv_auto_reply_settings_mode_item_status;
            ImageView ivAutoReplySettingsModeItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoReplySettingsModeItemStatus == null) {
                break missingId;
            }

            // Reached only when all three views are found. The root must be a LinearLayout.
            return new ItemAutoReplySettingsModeBinding((LinearLayout) rootView, ivAutoReplySettingsModeItemIcon, tvAutoReplySettingsModeItemName, ivAutoReplySettingsModeItemStatus);
        }
        // The message names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
