/*
 * Binds the fragment_single_select layout to ten typed final fields: two RecyclerViews, a
 * NestedScrollView, a FrameLayout, two ImageViews, two TextViews and two RelativeLayouts. inflate
 * creates the view tree and hands it to bind, which can also be used on its own with a root
 * inflated elsewhere. bind finds each view by id in a fixed order, constructs the binding only
 * after all ten are present, and otherwise throws a NullPointerException with the resource name of
 * the first id it could not find.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class FragmentSingleSelectBinding implements ViewBinding {
    /**
     * Returned as-is by getRoot; bind has already cast it to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout emptyView;

    public final FrameLayout flDottedLine;

    public final ImageView ivIcon;

    public final ImageView ivSingleSelectContactClose;

    public final NestedScrollView nevContactContainer;

    public final TextView noMessagesDescription;

    public final RelativeLayout rlSingleSelectContactToolbar;

    public final RecyclerView rvSingleContactContainer;

    public final RecyclerView rvSingleRecentContactContainer;

    public final TextView tvSingleRecent;

    /**
     * Private; only bind calls it, and only with views it has confirmed are non-null, so every
     * field can be used without null checks.
     */
    private FragmentSingleSelectBinding(RelativeLayout rootView, RelativeLayout emptyView,
            FrameLayout flDottedLine, ImageView ivIcon, ImageView ivSingleSelectContactClose,
            NestedScrollView nevContactContainer, TextView noMessagesDescription,
            RelativeLayout rlSingleSelectContactToolbar, RecyclerView rvSingleContactContainer,
            RecyclerView rvSingleRecentContactContainer, TextView tvSingleRecent) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.flDottedLine = flDottedLine;
        this.ivIcon = ivIcon;
        this.ivSingleSelectContactClose = ivSingleSelectContactClose;
        this.nevContactContainer = nevContactContainer;
        this.noMessagesDescription = noMessagesDescription;
        this.rlSingleSelectContactToolbar = rlSingleSelectContactToolbar;
        this.rvSingleContactContainer = rvSingleContactContainer;
        this.rvSingleRecentContactContainer = rvSingleRecentContactContainer;
        this.tvSingleRecent = tvSingleRecent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attaching: the root gets no container layout
     * params and the caller must place it.
     */
    public static FragmentSingleSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSingleSelectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's layout params; the inflater never attaches, leaving
        // that to addView below.
        View root = inflater.inflate(R.layout.fragment_single_select, parent, false);
        // When attachToParent is true a non-null parent is required, as addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows addView, so a missing view is reported only after the root already sits in
        // parent.
        return bind(root);
    }

    public static FragmentSingleSelectBinding bind(View rootView) {
        // Each view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is updated before each lookup; once a lookup breaks out of this labeled block, it
        // still holds that lookup's id for the error path.
        missingId: {
            id = R.id.empty_view;
            RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fl_dotted_line;
            FrameLayout flDottedLine = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_dotted_line);
            if (flDottedLine == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_single_select_contact_close;
            ImageView ivSingleSelectContactClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_single_select_contact_close);
            if (ivSingleSelectContactClose == null) {
                break missingId;
            }

            id = R.id.nev_contact_container;
            // Cast to NestedScrollView; a view of another class under nev_contact_container throws
            // ClassCastException here.
            NestedScrollView nevContactContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nev_contact_container);
            if (nevContactContainer == null) {
                break missingId;
            }

            id = R.id.no_messages_description;
            TextView noMessagesDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_messages_description);
            if (noMessagesDescription == null) {
                break missingId;
            }

            id = R.id.rl_single_select_contact_toolbar;
            RelativeLayout rlSingleSelectContactToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_single_select_contact_toolbar);
            if (rlSingleSelectContactToolbar == null) {
                break missingId;
            }

            id = R.id.rv_single_contact_container;
            RecyclerView rvSingleContactContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_single_contact_container);
            if (rvSingleContactContainer == null) {
                break missingId;
            }

            id = R.id.rv_single_recent_contact_container;
            RecyclerView rvSingleRecentContactContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_single_recent_contact_container);
            if (rvSingleRecentContactContainer == null) {
                break missingId;
            }

            id = R.id.tv_single_recent;
            TextView tvSingleRecent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_single_recent);
            if (tvSingleRecent == null) {
                break missingId;
            }

            // Reached only after all ten lookups found a view; if the layout root is not a
            // RelativeLayout this cast throws ClassCastException.
            return new FragmentSingleSelectBinding((RelativeLayout) rootView, emptyView,
                    flDottedLine, ivIcon, ivSingleSelectContactClose, nevContactContainer,
                    noMessagesDescription, rlSingleSelectContactToolbar, rvSingleContactContainer,
                    rvSingleRecentContactContainer, tvSingleRecent);
        }
        // Example: if the first nine views exist but tv_single_recent does not, id is
        // R.id.tv_single_recent and the message reads Missing required view with ID: followed by a
        // name of the form package:id/tv_single_recent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
