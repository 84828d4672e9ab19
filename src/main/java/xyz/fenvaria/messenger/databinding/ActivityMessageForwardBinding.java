/*
 * Gives typed access to the activity_message_forward layout. It holds a FragmentContainerView, a
 * ViewPager2, a LinearLayout, two RelativeLayouts, two image views and two text views. inflate
 * builds the tree from the layout and passes its root to bind. bind looks up these nine children
 * by id in a fixed order and constructs the binding only when all nine are found. If any is
 * missing, binding stops at the first one and a NullPointerException names it, so no returned
 * instance has a null field.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ActivityMessageForwardBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bind casts its argument to that class, so a layout with any
   * other root fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final FragmentContainerView fcvForwardContainer;

  public final AppCompatImageView ivForwardContact;

  public final AppCompatImageView ivForwardConversation;

  public final LinearLayout llForwardTab;

  public final RelativeLayout tabForwardContact;

  public final RelativeLayout tabForwardConversation;

  public final TextView tvForwardContact;

  public final TextView tvForwardConversation;

  public final ViewPager2 vpForward;

  /**
   * Private, so instances come only from bind, after every lookup has passed. The arguments are
   * stored as given and never reassigned.
   */
  private ActivityMessageForwardBinding(RelativeLayout rootView,
      FragmentContainerView fcvForwardContainer, AppCompatImageView ivForwardContact,
      AppCompatImageView ivForwardConversation, LinearLayout llForwardTab,
      RelativeLayout tabForwardContact, RelativeLayout tabForwardConversation,
      TextView tvForwardContact, TextView tvForwardConversation, ViewPager2 vpForward) {
    this.rootView = rootView;
    this.fcvForwardContainer = fcvForwardContainer;
    this.ivForwardContact = ivForwardContact;
    this.ivForwardConversation = ivForwardConversation;
    this.llForwardTab = llForwardTab;
    this.tabForwardContact = tabForwardContact;
    this.tabForwardConversation = tabForwardConversation;
    this.tvForwardContact = tvForwardContact;
    this.tvForwardConversation = tvForwardConversation;
    this.vpForward = vpForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so that root is the layout's own top view. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_message_forward, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageForwardBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.fcv_forward_container;
      FragmentContainerView fcvForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvForwardContainer == null) {
        break missingId;
      }

      id = R.id.iv_forward_contact;
      AppCompatImageView ivForwardContact = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardContact == null) {
        break missingId;
      }

      id = R.id.iv_forward_conversation;
      AppCompatImageView ivForwardConversation = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardConversation == null) {
        break missingId;
      }

      id = R.id.ll_forward_tab;
      LinearLayout llForwardTab = ViewBindings.findChildViewById(rootView, id);
      if (llForwardTab == null) {
        break missingId;
      }

      id = R.id.tab_forward_contact;
      RelativeLayout tabForwardContact = ViewBindings.findChildViewById(rootView, id);
      if (tabForwardContact == null) {
        break missingId;
      }

      id = R.id.tab_forward_conversation;
      RelativeLayout tabForwardConversation = ViewBindings.findChildViewById(rootView, id);
      if (tabForwardConversation == null) {
        break missingId;
      }

      id = R.id.tv_forward_contact;
      TextView tvForwardContact = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContact == null) {
        break missingId;
      }

      id = R.id.tv_forward_conversation;
      TextView tvForwardConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardConversation == null) {
        break missingId;
      }

      id = R.id.vp_forward;
      ViewPager2 vpForward = ViewBindings.findChildViewById(rootView, id);
      if (vpForward == null) {
        break missingId;
      }

      return new ActivityMessageForwardBinding((RelativeLayout) rootView, fcvForwardContainer,
          ivForwardContact, ivForwardConversation, llForwardTab, tabForwardContact,
          tabForwardConversation, tvForwardContact, tvForwardConversation, vpForward);
    }
    // id still holds the failed lookup. For example, if vp_forward alone is missing, all eight
    // earlier lookups pass and the message names it in the form package:id/vp_forward. An id with
    // no resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
