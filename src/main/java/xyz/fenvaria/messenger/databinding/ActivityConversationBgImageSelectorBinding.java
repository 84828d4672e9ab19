/*
 * Wraps the inflated root of activity_conversation_bg_image_selector and caches its three child
 * views once, at construction, so callers use fields instead of repeated lookups.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import xyz.fenvaria.messenger.R;

/**
 * Typed handles to the views of activity_conversation_bg_image_selector: back, confirm and the grid of images.
 */
public final class ActivityConversationBgImageSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivConversationBgImageSelectorBack;
    public final TextView tvConversationBgImageSelectorConfirm;
    public final RecyclerView rvConversationBgImageSelector;

    private ActivityConversationBgImageSelectorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout, so a field can be null if
        // the layout changes.
        this.ivConversationBgImageSelectorBack = rootView.findViewById(R.id.iv_conversation_bg_image_selector_back);
        this.tvConversationBgImageSelectorConfirm = rootView.findViewById(R.id.tv_conversation_bg_image_selector_confirm);
        this.rvConversationBgImageSelector = rootView.findViewById(R.id.rv_conversation_bg_image_selector);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityConversationBgImageSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConversationBgImageSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters without adding
        // the view. The view is added afterwards only on request, and requesting that with a null
        // parent throws.
        View root = inflater.inflate(R.layout.activity_conversation_bg_image_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConversationBgImageSelectorBinding bind(View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ActivityConversationBgImageSelectorBinding((LinearLayout) rootView);
    }
}
