/*
 * Binds the fragment_private_contacts layout to eight typed final fields: a fast scroller, two
 * RelativeLayouts, a LinearLayout, a TextView and three lists. The inflate methods build the tree
 * and delegate to bind, which looks the views up by id in the order the constructor takes them and
 * constructs an instance only when none is missing. A missing id ends binding with a
 * NullPointerException carrying its resource name.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentPrivateContactsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a RelativeLayout instead of a plain View.
     */
    private final RelativeLayout rootView;

    public final ConversationFastScroller conversationListFastScroller;

    public final RelativeLayout emptyView;

    public final RelativeLayout llAddContainer;

    public final LinearLayout recyclerContainer;

    public final SwipeRecyclerView recyclerView;

    public final RecyclerView rvFunList;

    public final RecyclerView tabRecyclerView;

    public final TextView tvEmpty;

    /**
     * Only bind constructs instances, and only once every lookup is non-null, so callers can use
     * all eight fields without null checks.
     */
    private FragmentPrivateContactsBinding(RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: the root is neither given container layout params
     * nor attached.
     */
    public static FragmentPrivateContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPrivateContactsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for it, while attaching
        // stays false and is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_private_contacts, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrivateContactsBinding bind(View rootView) {
        // Each view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id tracks the lookup in progress; the error path after this labeled block reads it to
        // name the view that was not found.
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
            // This id is cast to RelativeLayout; if the layout declares another view type under
            // it, the cast throws ClassCastException.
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

            // Only reached when all eight views were found; the root must be a RelativeLayout or
            // this cast throws.
            return new FragmentPrivateContactsBinding((RelativeLayout) rootView,
                    conversationListFastScroller, emptyView, llAddContainer, recyclerContainer,
                    recyclerView, rvFunList, tabRecyclerView, tvEmpty);
        }
        // Example: if every view up to recycler_container is found but recycler_view is not, id is
        // R.id.recycler_view here and the message ends with its full resource name, such as
        // package:id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
