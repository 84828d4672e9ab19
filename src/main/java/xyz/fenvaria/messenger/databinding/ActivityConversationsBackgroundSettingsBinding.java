/*
 * Wraps the inflated root of activity_conversations_background_settings and looks up its ten child
 * views once, in the constructor, exposing them as final fields. inflate creates the root and can
 * add it to a parent, then bind casts it and builds the binding. getRoot hands back that root.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import xyz.fenvaria.messenger.R;

/**
 * Typed handles to the views of activity_conversations_background_settings: the preview with its two sample messages, the colour list, the image and apply-to-all rows.
 */
public final class ActivityConversationsBackgroundSettingsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, typed as the LinearLayout that bind
     * cast it to.
     */
    private final LinearLayout rootView;
    public final ImageView ivConversationBackgroundSettingsBack;
    public final TextView tvConversationBackgroundSettingsReset;
    public final ImageView ivConversationBackgroundSettingsBg;
    public final FrameLayout flConversationBackgroundSettingsImage;
    public final ImageView ivConversationBackgroundSettingsImage;
    public final TextView tvConversationBackgroundSettingsSend;
    public final TextView tvConversationBackgroundSettingsTo;
    public final RecyclerView rvMessageBackgroundSettingsBg;
    public final LinearLayout llConversationBackgroundSettingsImage;
    public final TextView tvConversationBackgroundSettingsAll;

    private ActivityConversationsBackgroundSettingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the tree under the root once; an id absent from the layout leaves
        // its field null.
        this.ivConversationBackgroundSettingsBack = rootView.findViewById(R.id.iv_conversation_background_settings_back);
        this.tvConversationBackgroundSettingsReset = rootView.findViewById(R.id.tv_conversation_background_settings_reset);
        this.ivConversationBackgroundSettingsBg = rootView.findViewById(R.id.iv_conversation_background_settings_bg);
        this.flConversationBackgroundSettingsImage = rootView.findViewById(R.id.fl_conversation_background_settings_image);
        this.ivConversationBackgroundSettingsImage = rootView.findViewById(R.id.iv_conversation_background_settings_image);
        this.tvConversationBackgroundSettingsSend = rootView.findViewById(R.id.tv_conversation_background_settings_send);
        this.tvConversationBackgroundSettingsTo = rootView.findViewById(R.id.tv_conversation_background_settings_to);
        this.rvMessageBackgroundSettingsBg = rootView.findViewById(R.id.rv_message_background_settings_bg);
        this.llConversationBackgroundSettingsImage = rootView.findViewById(R.id.ll_conversation_background_settings_image);
        this.tvConversationBackgroundSettingsAll = rootView.findViewById(R.id.tv_conversation_background_settings_all);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityConversationsBackgroundSettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityConversationsBackgroundSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to build the root's layout parameters. Attaching happens
        // below, so the root is added at most once.
        View root = inflater.inflate(R.layout.activity_conversations_background_settings, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent, or this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConversationsBackgroundSettingsBinding bind(View rootView) {
        // bind can also wrap a view inflated elsewhere, as long as its root is a LinearLayout;
        // otherwise the cast throws.
        return new ActivityConversationsBackgroundSettingsBinding((LinearLayout) rootView);
    }
}
