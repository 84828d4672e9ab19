/*
 * Turns the activity_auto_reply_settings layout into an object whose 20 public final fields hold
 * its named child views, so callers can reach them without doing their own lookups. Both inflate
 * overloads lead into bind. bind looks up each view by resource id in a fixed order and calls the
 * private constructor only once every lookup has succeeded. A missing view stops binding at once
 * with a NullPointerException that names its id, so a returned instance has every child field set.
 * The root is exposed through getRoot as a LinearLayout.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

/**
 * Instances come only from bind, since the constructor is private; each one holds references into
 * a single inflated view tree and does no later lookups of its own.
 */
public final class ActivityAutoReplySettingsBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that type; callers read it
   * through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Held only as View, so bind makes no cast and any view type declared under this id will bind.
   */
  public final View bottomBannerProPlaceView;

  /**
   * Typed as LinearLayout, and bind casts the found view to it, so the layout must declare a
   * LinearLayout or subclass under this id or binding fails with ClassCastException.
   */
  public final LinearLayout flAutoReplySettingsAddContainer;

  public final FrameLayout flAutoReplySettingsBottomCardContainer;

  public final FrameLayout flAutoReplySettingsLoading;

  public final AppCompatImageView ivAutoReplySettingsBack;

  public final AppCompatImageView ivAutoReplySettingsEdit;

  public final LinearLayout llAutoReplySettingsAdBottomContainer;

  public final LinearLayout llAutoReplySettingsContactContainer;

  public final LinearLayout llAutoReplySettingsEnabledContainer;

  public final RecyclerView rvAutoReplySettingsMessage;

  public final RecyclerView rvAutoReplySettingsMode;

  public final SwitchCompat swAutoReplySettingsContact;

  public final SwitchCompat swAutoReplySettingsStatus;

  public final AppCompatTextView tvAutoReplySettingsAdd;

  public final AppCompatTextView tvAutoReplySettingsEdit;

  public final AppCompatTextView tvAutoReplySettingsHint;

  public final AppCompatTextView tvAutoReplySettingsMessage;

  public final AppCompatTextView tvAutoReplySettingsOther;

  public final AppCompatTextView tvAutoReplySettingsStatusTitle;

  public final View vAutoReplySettingsAdsBottomCardPadding;

  /**
   * Only bind calls this, after checking that each argument is non-null; it just stores the
   * references and does no further lookup.
   */
  private ActivityAutoReplySettingsBinding(LinearLayout rootView, View bottomBannerProPlaceView,
      LinearLayout flAutoReplySettingsAddContainer,
      FrameLayout flAutoReplySettingsBottomCardContainer, FrameLayout flAutoReplySettingsLoading,
      AppCompatImageView ivAutoReplySettingsBack, AppCompatImageView ivAutoReplySettingsEdit,
      LinearLayout llAutoReplySettingsAdBottomContainer,
      LinearLayout llAutoReplySettingsContactContainer,
      LinearLayout llAutoReplySettingsEnabledContainer, RecyclerView rvAutoReplySettingsMessage,
      RecyclerView rvAutoReplySettingsMode, SwitchCompat swAutoReplySettingsContact,
      SwitchCompat swAutoReplySettingsStatus, AppCompatTextView tvAutoReplySettingsAdd,
      AppCompatTextView tvAutoReplySettingsEdit, AppCompatTextView tvAutoReplySettingsHint,
      AppCompatTextView tvAutoReplySettingsMessage, AppCompatTextView tvAutoReplySettingsOther,
      AppCompatTextView tvAutoReplySettingsStatusTitle, View vAutoReplySettingsAdsBottomCardPadding) {
    this.rootView = rootView;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.flAutoReplySettingsAddContainer = flAutoReplySettingsAddContainer;
    this.flAutoReplySettingsBottomCardContainer = flAutoReplySettingsBottomCardContainer;
    this.flAutoReplySettingsLoading = flAutoReplySettingsLoading;
    this.ivAutoReplySettingsBack = ivAutoReplySettingsBack;
    this.ivAutoReplySettingsEdit = ivAutoReplySettingsEdit;
    this.llAutoReplySettingsAdBottomContainer = llAutoReplySettingsAdBottomContainer;
    this.llAutoReplySettingsContactContainer = llAutoReplySettingsContactContainer;
    this.llAutoReplySettingsEnabledContainer = llAutoReplySettingsEnabledContainer;
    this.rvAutoReplySettingsMessage = rvAutoReplySettingsMessage;
    this.rvAutoReplySettingsMode = rvAutoReplySettingsMode;
    this.swAutoReplySettingsContact = swAutoReplySettingsContact;
    this.swAutoReplySettingsStatus = swAutoReplySettingsStatus;
    this.tvAutoReplySettingsAdd = tvAutoReplySettingsAdd;
    this.tvAutoReplySettingsEdit = tvAutoReplySettingsEdit;
    this.tvAutoReplySettingsHint = tvAutoReplySettingsHint;
    this.tvAutoReplySettingsMessage = tvAutoReplySettingsMessage;
    this.tvAutoReplySettingsOther = tvAutoReplySettingsOther;
    this.tvAutoReplySettingsStatusTitle = tvAutoReplySettingsStatusTitle;
    this.vAutoReplySettingsAdsBottomCardPadding = vAutoReplySettingsAdsBottomCardPadding;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached;
   * the caller must place it in a hierarchy.
   */
  public static ActivityAutoReplySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout params even though
   * attaching is deferred; parent must be non-null when attachToParent is true, because addView is
   * called on it.
   */
  public static ActivityAutoReplySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent;
    // attaching is done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_auto_reply_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a tree with the same ids. Lookups stop at the
   * first missing id in the order below, and that id is the one reported. A view that exists under
   * an id but has a different type raises ClassCastException from the casts, not the
   * NullPointerException at the end.
   */
  public static ActivityAutoReplySettingsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block. The return at its end is reached only
    // when all 20 views are found, so the code after the block runs only on failure, with id still
    // set to the last id tried.
    missingId: {
      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }

      id = R.id.fl_auto_reply_settings_add_container;
      LinearLayout flAutoReplySettingsAddContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAutoReplySettingsAddContainer == null) {
        break missingId;
      }

      id = R.id.fl_auto_reply_settings_bottom_card_container;
      FrameLayout flAutoReplySettingsBottomCardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAutoReplySettingsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.fl_auto_reply_settings_loading;
      FrameLayout flAutoReplySettingsLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAutoReplySettingsLoading == null) {
        break missingId;
      }

      id = R.id.iv_auto_reply_settings_back;
      AppCompatImageView ivAutoReplySettingsBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoReplySettingsBack == null) {
        break missingId;
      }

      id = R.id.iv_auto_reply_settings_edit;
      AppCompatImageView ivAutoReplySettingsEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoReplySettingsEdit == null) {
        break missingId;
      }

      id = R.id.ll_auto_reply_settings_ad_bottom_container;
      LinearLayout llAutoReplySettingsAdBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoReplySettingsAdBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_auto_reply_settings_contact_container;
      LinearLayout llAutoReplySettingsContactContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoReplySettingsContactContainer == null) {
        break missingId;
      }

      id = R.id.ll_auto_reply_settings_enabled_container;
      LinearLayout llAutoReplySettingsEnabledContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoReplySettingsEnabledContainer == null) {
        break missingId;
      }

      id = R.id.rv_auto_reply_settings_message;
      RecyclerView rvAutoReplySettingsMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAutoReplySettingsMessage == null) {
        break missingId;
      }

      id = R.id.rv_auto_reply_settings_mode;
      RecyclerView rvAutoReplySettingsMode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAutoReplySettingsMode == null) {
        break missingId;
      }

      id = R.id.sw_auto_reply_settings_contact;
      SwitchCompat swAutoReplySettingsContact = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swAutoReplySettingsContact == null) {
        break missingId;
      }

      id = R.id.sw_auto_reply_settings_status;
      SwitchCompat swAutoReplySettingsStatus = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swAutoReplySettingsStatus == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_add;
      AppCompatTextView tvAutoReplySettingsAdd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsAdd == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_edit;
      AppCompatTextView tvAutoReplySettingsEdit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsEdit == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_hint;
      AppCompatTextView tvAutoReplySettingsHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsHint == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_message;
      AppCompatTextView tvAutoReplySettingsMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsMessage == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_other;
      AppCompatTextView tvAutoReplySettingsOther = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsOther == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_settings_status_title;
      AppCompatTextView tvAutoReplySettingsStatusTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplySettingsStatusTitle == null) {
        break missingId;
      }

      id = R.id.v_auto_reply_settings_ads_bottom_card_padding;
      View vAutoReplySettingsAdsBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (vAutoReplySettingsAdsBottomCardPadding == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout without any lookup, so a root of another type
      // fails here, after all children were found.
      return new ActivityAutoReplySettingsBinding((LinearLayout) rootView,
          bottomBannerProPlaceView, flAutoReplySettingsAddContainer,
          flAutoReplySettingsBottomCardContainer, flAutoReplySettingsLoading, ivAutoReplySettingsBack,
          ivAutoReplySettingsEdit, llAutoReplySettingsAdBottomContainer,
          llAutoReplySettingsContactContainer, llAutoReplySettingsEnabledContainer,
          rvAutoReplySettingsMessage, rvAutoReplySettingsMode, swAutoReplySettingsContact,
          swAutoReplySettingsStatus, tvAutoReplySettingsAdd, tvAutoReplySettingsEdit,
          tvAutoReplySettingsHint, tvAutoReplySettingsMessage, tvAutoReplySettingsOther,
          tvAutoReplySettingsStatusTitle, vAutoReplySettingsAdsBottomCardPadding);
    }
    // Example: if the first two lookups succeed and fl_auto_reply_settings_bottom_card_container
    // is absent, id holds that id here. getResourceName returns it in package:type/entry form, so
    // the message ends in id/fl_auto_reply_settings_bottom_card_container. This local name does
    // not clash with the label, which lives in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
