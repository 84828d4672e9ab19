/*
 * Binds the fragment_select_conversation layout to eleven typed final fields, among them a
 * toolbar, a fast scroller, two lists and two bottom containers. The two inflate methods inflate
 * the layout and pass the root to bind; bind looks up every field's view by id in a fixed order
 * and constructs the instance only after all eleven are found. The first id with no view under the
 * root ends the process with a NullPointerException naming that id, so a returned binding never
 * has a null field.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentSelectConversationBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout adsBottomCardContainer;

    /**
     * Held as a plain View, so bind needs no cast for it and it can be any view type in the
     * layout.
     */
    public final View bottomBannerProPlaceView;

    public final ConversationFastScroller conversationListFastScroller;

    public final RelativeLayout emptyView;

    public final ImageView ivAchieve;

    public final ImageView ivIcon;

    public final TextView noMessagesDescription;

    public final SwipeRecyclerView recyclerView;

    public final RecyclerView tabRecyclerView;

    public final WhitableToolbar toolbar;

    public final LinearLayout viewAdBottomRootContainer;

    /**
     * Private; instances come only from bind, after each of the eleven lookups has returned a
     * view.
     */
    private FragmentSelectConversationBinding(RelativeLayout rootView,
            FrameLayout adsBottomCardContainer, View bottomBannerProPlaceView,
            ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
            ImageView ivAchieve, ImageView ivIcon, TextView noMessagesDescription,
            SwipeRecyclerView recyclerView, RecyclerView tabRecyclerView, WhitableToolbar toolbar,
            LinearLayout viewAdBottomRootContainer) {
        this.rootView = rootView;
        this.adsBottomCardContainer = adsBottomCardContainer;
        this.bottomBannerProPlaceView = bottomBannerProPlaceView;
        this.conversationListFastScroller = conversationListFastScroller;
        this.emptyView = emptyView;
        this.ivAchieve = ivAchieve;
        this.ivIcon = ivIcon;
        this.noMessagesDescription = noMessagesDescription;
        this.recyclerView = recyclerView;
        this.tabRecyclerView = tabRecyclerView;
        this.toolbar = toolbar;
        this.viewAdBottomRootContainer = viewAdBottomRootContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no container layout params and is not attached
     * anywhere.
     */
    public static FragmentSelectConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSelectConversationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root; the inflater never attaches it, the addView
        // below does.
        View root = inflater.inflate(R.layout.fragment_select_conversation, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView precedes bind, so if a view is missing the root is already attached when the
        // exception surfaces.
        return bind(root);
    }

    public static FragmentSelectConversationBinding bind(View rootView) {
        // Each view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id holds the current lookup's id; after a break out of this labeled block it names the
        // view that was not found for the message below.
        missingId: {
            id = R.id.ads_bottom_card_container;
            FrameLayout adsBottomCardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ads_bottom_card_container);
            if (adsBottomCardContainer == null) {
                break missingId;
            }

            id = R.id.bottom_banner_pro_place_view;
            // No cast here, unlike the other lookups, so only an absent view, never a type
            // mismatch, can fail this step.
            View bottomBannerProPlaceView = ViewBindings.findChildViewById(rootView, R.id.bottom_banner_pro_place_view);
            if (bottomBannerProPlaceView == null) {
                break missingId;
            }

            id = R.id.conversation_list_fast_scroller;
            ConversationFastScroller conversationListFastScroller = (ConversationFastScroller) ViewBindings.findChildViewById(rootView, R.id.conversation_list_fast_scroller);
            if (conversationListFastScroller == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_achieve;
            ImageView ivAchieve = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_achieve);
            if (ivAchieve == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.no_messages_description;
            TextView noMessagesDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_messages_description);
            if (noMessagesDescription == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tab_recycler_view;
            RecyclerView tabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tab_recycler_view);
            if (tabRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Cast to WhitableToolbar; a view of another class under R.id.toolbar makes this throw
            // ClassCastException.
            WhitableToolbar toolbar = (WhitableToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_ad_bottom_root_container;
            LinearLayout viewAdBottomRootContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_ad_bottom_root_container);
            if (viewAdBottomRootContainer == null) {
                break missingId;
            }

            // Reached only when none of the eleven lookups broke out; the root must be a
            // RelativeLayout or this cast throws ClassCastException.
            return new FragmentSelectConversationBinding((RelativeLayout) rootView,
                    adsBottomCardContainer, bottomBannerProPlaceView, conversationListFastScroller,
                    emptyView, ivAchieve, ivIcon, noMessagesDescription, recyclerView,
                    tabRecyclerView, toolbar, viewAdBottomRootContainer);
        }
        // Example: with the first three views found and empty_view absent, id is R.id.empty_view
        // here, the later lookups such as iv_achieve never run, and the message ends with a name
        // of the form package:id/empty_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
