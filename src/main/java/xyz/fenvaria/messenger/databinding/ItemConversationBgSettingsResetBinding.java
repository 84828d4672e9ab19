/*
 * Wraps the reset row of the conversation-background list, a FrameLayout holding one status view.
 * inflate and bind both end in the constructor. The constructor finds that view by id without a
 * null check, so an absent view leaves the field null and nothing is thrown.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import xyz.fenvaria.messenger.R;

/**
 * Typed handles to the views of item_conversation_bg_settings_reset: the default-background swatch's selection ring.
 */
public final class ItemConversationBgSettingsResetBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View vConversationBgSettingsResetItemStatus;

    private ItemConversationBgSettingsResetBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Stored unchecked; null if the layout has no view with this id.
        this.vConversationBgSettingsResetItemStatus = rootView.findViewById(R.id.v_conversation_bg_settings_reset_item_status);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemConversationBgSettingsResetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConversationBgSettingsResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_conversation_bg_settings_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemConversationBgSettingsResetBinding bind(View rootView) {
        // Only the FrameLayout cast is enforced; the child view is not checked.
        return new ItemConversationBgSettingsResetBinding((FrameLayout) rootView);
    }
}
