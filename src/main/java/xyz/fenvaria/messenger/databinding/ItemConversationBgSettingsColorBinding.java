/*
 * Wraps one colour row of the conversation-background list, whose root is a FrameLayout. bind only
 * casts the root, and the constructor looks up both views by id without checking them. Unlike the
 * auto-reply bindings, a missing view therefore does not throw here; it becomes a null field.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import xyz.fenvaria.messenger.R;

/**
 * Typed handles to the views of item_conversation_bg_settings_color: the colour swatch and its selection ring.
 */
public final class ItemConversationBgSettingsColorBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View vConversationBgSettingsItemColor;
    public final View vConversationBgSettingsColorItemStatus;

    /**
     * findViewById yields null for an id the layout lacks, and that null is stored as is.
     */
    private ItemConversationBgSettingsColorBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.vConversationBgSettingsItemColor = rootView.findViewById(R.id.v_conversation_bg_settings_item_color);
        this.vConversationBgSettingsColorItemStatus = rootView.findViewById(R.id.v_conversation_bg_settings_color_item_status);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemConversationBgSettingsColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConversationBgSettingsColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_conversation_bg_settings_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookups are checked here; only the cast can fail, if the root is not a FrameLayout.
     */
    public static ItemConversationBgSettingsColorBinding bind(View rootView) {
        return new ItemConversationBgSettingsColorBinding((FrameLayout) rootView);
    }
}
