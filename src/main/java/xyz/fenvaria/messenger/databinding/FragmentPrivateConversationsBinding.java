/*
 * Binds the fragment_private_conversations layout to typed final fields. It looks up the same
 * eight ids, with the same view types, as the private contacts binding, but its root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which resolves each id in a
 * fixed order and builds an instance only when every one is present, so all public fields are
 * non-null; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentPrivateConversationsBinding implements ViewBinding {
    /**
     * A ConstraintLayout, unlike the RelativeLayout roots of the other bindings here; getRoot
     * returns it with that type.
     */
    private final ConstraintLayout rootView;

    public final ConversationFastScroller conversationListFastScroller;

    public final RelativeLayout emptyView;

    public final RelativeLayout llAddContainer;

    public final LinearLayout recyclerContainer;

    public final SwipeRecyclerView recyclerView;

    public final RecyclerView rvFunList;

    public final RecyclerView tabRecyclerView;

    public final TextView tvEmpty;

    /**
     * Private; bind is its only caller and passes only views it has already checked for null.
     */
    private FragmentPrivateConversationsBinding(ConstraintLayout rootView,
            ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
            RelativeLayout llAddContainer, LinearLayout recyclerContainer,
            SwipeRecyclerView recyclerView, RecyclerView rvFunList, RecyclerView tabRecyclerView,
            TextView tvEmpty) {
        this.rootView = rootView;
        this.conversationListFastScroller = conversationListFastScroller;
        this.emptyView = emptyView;
        this.llAddContainer = llAddContainer;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.rvFunList = rvFunList;
        this.tabRecyclerView = tabRecyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no layout params from a container and no
     * attachment.
     */
    public static FragmentPrivateConversationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPrivateConversationsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params only; attachment is done by addView below and
        // depends on attachToParent alone.
        View root = inflater.inflate(R.layout.fragment_private_conversations, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind follows addView, a missing view throws only after the root has been added
        // to parent.
        return bind(root);
    }

    public static FragmentPrivateConversationsBinding bind(View rootView) {
        // Each view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this block to the throw below; only a full pass
        // reaches the return.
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

            id = R.id.ll_add_container;
            RelativeLayout llAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_add_container);
            if (llAddContainer == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            LinearLayout recyclerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recycler_container);
            if (recyclerContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_fun_list;
            RecyclerView rvFunList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_fun_list);
            if (rvFunList == null) {
                break missingId;
            }

            id = R.id.tab_recycler_view;
            RecyclerView tabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tab_recycler_view);
            if (tabRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException after all lookups passed.
            return new FragmentPrivateConversationsBinding((ConstraintLayout) rootView,
                    conversationListFastScroller, emptyView, llAddContainer, recyclerContainer,
                    recyclerView, rvFunList, tabRecyclerView, tvEmpty);
        }
        // Example: if tab_recycler_view is absent while the six views before it exist, id is
        // R.id.tab_recycler_view and the message names it as package:id/tab_recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
