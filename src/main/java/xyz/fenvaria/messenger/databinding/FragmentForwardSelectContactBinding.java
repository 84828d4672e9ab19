/*
 * Holds the views of the fragment_forward_select_contact layout: a RelativeLayout root whose ten
 * bound children are two RelativeLayouts, a FrameLayout, two ImageViews, a NestedScrollView, two
 * TextViews and two RecyclerViews. inflate builds the tree and passes it to bind, which finds each
 * child by id, casts it to the field's type, and throws NullPointerException naming the first id
 * it cannot find. The constructed object only keeps these references; it does not look anything up
 * again.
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

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class FragmentForwardSelectContactBinding {
  private final RelativeLayout rootView;

  /**
   * R.id.empty_view is an app-wide id constant that other bindings use too. The lookup only
   * searches under this binding's root, so a view with the same id in another layout is never
   * picked up.
   */
  public final RelativeLayout emptyView;

  public final FrameLayout flDottedLine;

  public final ImageView ivForwardSelectContactClose;

  /**
   * iv_icon and no_messages_description are shared id names in the same way as empty_view, and are
   * resolved only within this root.
   */
  public final ImageView ivIcon;

  /**
   * bind casts to the androidx NestedScrollView, so a platform ScrollView under this id would
   * throw ClassCastException.
   */
  public final NestedScrollView nevContactContainer;

  public final TextView noMessagesDescription;

  public final RelativeLayout rlForwardSelectContactToolbar;

  public final RecyclerView rvForwardContactContainer;

  public final RecyclerView rvForwardRecentContactContainer;

  public final TextView tvForwardRecent;

  /**
   * Private, so instances come only from bind, after all ten lookups returned non-null views.
   */
  private FragmentForwardSelectContactBinding(RelativeLayout rootView,
      RelativeLayout emptyView, FrameLayout flDottedLine,
      ImageView ivForwardSelectContactClose, ImageView ivIcon,
      NestedScrollView nevContactContainer, TextView noMessagesDescription,
      RelativeLayout rlForwardSelectContactToolbar,
      RecyclerView rvForwardContactContainer,
      RecyclerView rvForwardRecentContactContainer, TextView tvForwardRecent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flDottedLine = flDottedLine;
    this.ivForwardSelectContactClose = ivForwardSelectContactClose;
    this.ivIcon = ivIcon;
    this.nevContactContainer = nevContactContainer;
    this.noMessagesDescription = noMessagesDescription;
    this.rlForwardSelectContactToolbar = rlForwardSelectContactToolbar;
    this.rvForwardContactContainer = rvForwardContactContainer;
    this.rvForwardRecentContactContainer = rvForwardRecentContactContainer;
    this.tvForwardRecent = tvForwardRecent;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Checks the ten ids in declaration order. If nev_contact_container is absent, for example, four
   * lookups succeed, the fifth breaks with id equal to R.id.nev_contact_container, and the
   * remaining five ids are never looked up. Swapping the order of these blocks changes only which
   * missing id gets reported first.
   */
  public static FragmentForwardSelectContactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_dotted_line;
      FrameLayout flDottedLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_forward_select_contact_close;
      ImageView ivForwardSelectContactClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivForwardSelectContactClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nev_contact_container;
      NestedScrollView nevContactContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nevContactContainer == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.rl_forward_select_contact_toolbar;
      RelativeLayout rlForwardSelectContactToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlForwardSelectContactToolbar == null) {
        break missingId;
      }

      id = R.id.rv_forward_contact_container;
      RecyclerView rvForwardContactContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForwardContactContainer == null) {
        break missingId;
      }

      id = R.id.rv_forward_recent_contact_container;
      RecyclerView rvForwardRecentContactContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForwardRecentContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_forward_recent;
      TextView tvForwardRecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForwardRecent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even though every child was found.
      return new FragmentForwardSelectContactBinding((RelativeLayout) rootView, emptyView,
          flDottedLine, ivForwardSelectContactClose, ivIcon, nevContactContainer,
          noMessagesDescription, rlForwardSelectContactToolbar, rvForwardContactContainer,
          rvForwardRecentContactContainer, tvForwardRecent);
    }
    // id holds the id of the failed lookup, because it is assigned immediately before each search.
    // getResourceName turns it into the qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root is not attached and gets no parent-derived LayoutParams.
   */
  public static FragmentForwardSelectContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentForwardSelectContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout parameters. Attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
