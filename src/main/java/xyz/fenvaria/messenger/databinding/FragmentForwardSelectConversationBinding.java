/*
 * Binds the fragment_forward_select_conversation layout to typed final fields so callers reach its
 * views without repeated lookups. Both inflate methods build the view tree and pass it to bind,
 * which can also be called on a tree inflated elsewhere. bind resolves eight required child views
 * by id in a fixed order and constructs the object only after all are found, so no public field of
 * an instance is null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentForwardSelectConversationBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; bind casts it to RelativeLayout before it gets here.
     */
    private final RelativeLayout rootView;

    public final ConversationFastScroller conversationListFastScroller;

    public final RelativeLayout emptyView;

    public final ImageView ivForwardSelectConversationClose;

    public final ImageView ivIcon;

    public final TextView noMessagesDescription;

    public final SwipeRecyclerView recyclerView;

    public final RelativeLayout rlForwardSelectConversationToolbar;

    public final RecyclerView tabRecyclerView;

    /**
     * Private: bind is the only caller, and it calls this only after every lookup has returned a
     * view.
     */
    private FragmentForwardSelectConversationBinding(RelativeLayout rootView, ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView, ImageView ivForwardSelectConversationClose, ImageView ivIcon, TextView noMessagesDescription, SwipeRecyclerView recyclerView, RelativeLayout rlForwardSelectConversationToolbar, RecyclerView tabRecyclerView) {
        this.rootView = rootView;
        this.conversationListFastScroller = conversationListFastScroller;
        this.emptyView = emptyView;
        this.ivForwardSelectConversationClose = ivForwardSelectConversationClose;
        this.ivIcon = ivIcon;
        this.noMessagesDescription = noMessagesDescription;
        this.recyclerView = recyclerView;
        this.rlForwardSelectConversationToolbar = rlForwardSelectConversationToolbar;
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container and stays detached; the
     * caller must add it to a hierarchy.
     */
    public static FragmentForwardSelectConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentForwardSelectConversationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root; attaching
        // is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_forward_select_conversation, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when a view is missing the root is already attached to
        // parent as the exception is thrown.
        return bind(root);
    }

    public static FragmentForwardSelectConversationBinding bind(View rootView) {
        // Each view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is set before each lookup, so when a null result breaks out of this labeled block it
        // still holds that lookup's id; only a full pass through all eight reaches the return.
        missingId: {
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

            id = R.id.iv_forward_select_conversation_close;
            ImageView ivForwardSelectConversationClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forward_select_conversation_close);
            if (ivForwardSelectConversationClose == null) {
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

            id = R.id.rl_forward_select_conversation_toolbar;
            RelativeLayout rlForwardSelectConversationToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_forward_select_conversation_toolbar);
            if (rlForwardSelectConversationToolbar == null) {
                break missingId;
            }

            id = R.id.tab_recycler_view;
            RecyclerView tabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tab_recycler_view);
            if (tabRecyclerView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new FragmentForwardSelectConversationBinding((RelativeLayout) rootView, conversationListFastScroller, emptyView, ivForwardSelectConversationClose, ivIcon, noMessagesDescription, recyclerView, rlForwardSelectConversationToolbar, tabRecyclerView);
        }
        // Example: with the fast scroller present but empty_view absent, id is R.id.empty_view at
        // the break, and getResourceName turns it into a name of the form package:id/empty_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
