/*
 * Binds the views of the activity_pro_license_upgrade layout to typed, final fields so callers can
 * reach them without repeated findViewById calls. Both inflate overloads inflate the layout and
 * end in bind, and callers can also pass an already inflated root to bind directly. bind looks up
 * each required child by ID in a fixed order, stops at the first one it cannot find and throws
 * with that ID's resource name, and otherwise hands every view to the private constructor. The
 * root must be a RelativeLayout, because bind casts it twice: once as the root and once as the
 * container field.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import xyz.fenvaria.messenger.R;

public final class ActivityProLicenseUpgradeBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which returns it with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final LinearLayout clProLicenseUpgradeSubscribedContainer;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout flProLicenseUpgradeContainer;

  @NonNull
  public final FrameLayout flProLicenseUpgradeLoadingContainer;

  @NonNull
  public final FrameLayout flProUpgradeOptionsContainer;

  @NonNull
  public final AppCompatImageView ivProLicenseUpgradeClose;

  @NonNull
  public final LinearLayout llProLicenseUpgradeOptionContainer;

  /**
   * Declared as a plain View, so only View methods are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View rlIndicatorContainer;

  @NonNull
  public final RecyclerView rvProLicenseUpgradeOption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeDescription;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeRestore;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeSubscribe;

  @NonNull
  public final AppCompatTextView tvProPriceComment;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyContent;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyTitle;

  @NonNull
  public final AppCompatTextView tvUnUpgradeTipContent;

  @NonNull
  public final AppCompatTextView tvUnUpgradeTipTitle;

  @NonNull
  public final AppCompatTextView tvUpgradeTipTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each field is assigned once here and never changes.
   */
  private ActivityProLicenseUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull LinearLayout clProLicenseUpgradeSubscribedContainer,
      @NonNull RelativeLayout flProLicenseUpgradeContainer,
      @NonNull FrameLayout flProLicenseUpgradeLoadingContainer,
      @NonNull FrameLayout flProUpgradeOptionsContainer,
      @NonNull AppCompatImageView ivProLicenseUpgradeClose,
      @NonNull LinearLayout llProLicenseUpgradeOptionContainer, @NonNull View rlIndicatorContainer,
      @NonNull RecyclerView rvProLicenseUpgradeOption, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvProLicenseUpgradeDescription,
      @NonNull AppCompatTextView tvProLicenseUpgradeRestore,
      @NonNull AppCompatTextView tvProLicenseUpgradeSubscribe,
      @NonNull AppCompatTextView tvProPriceComment,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyContent,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyTitle,
      @NonNull AppCompatTextView tvUnUpgradeTipContent, @NonNull AppCompatTextView tvUnUpgradeTipTitle,
      @NonNull AppCompatTextView tvUpgradeTipTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.clProLicenseUpgradeSubscribedContainer = clProLicenseUpgradeSubscribedContainer;
    this.flProLicenseUpgradeContainer = flProLicenseUpgradeContainer;
    this.flProLicenseUpgradeLoadingContainer = flProLicenseUpgradeLoadingContainer;
    this.flProUpgradeOptionsContainer = flProUpgradeOptionsContainer;
    this.ivProLicenseUpgradeClose = ivProLicenseUpgradeClose;
    this.llProLicenseUpgradeOptionContainer = llProLicenseUpgradeOptionContainer;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rvProLicenseUpgradeOption = rvProLicenseUpgradeOption;
    this.scrollView = scrollView;
    this.tvProLicenseUpgradeDescription = tvProLicenseUpgradeDescription;
    this.tvProLicenseUpgradeRestore = tvProLicenseUpgradeRestore;
    this.tvProLicenseUpgradeSubscribe = tvProLicenseUpgradeSubscribe;
    this.tvProPriceComment = tvProPriceComment;
    this.tvProUpgradeSuccessfullyContent = tvProUpgradeSuccessfullyContent;
    this.tvProUpgradeSuccessfullyTitle = tvProUpgradeSuccessfullyTitle;
    this.tvUnUpgradeTipContent = tvUnUpgradeTipContent;
    this.tvUnUpgradeTipTitle = tvUnUpgradeTipTitle;
    this.tvUpgradeTipTitle = tvUpgradeTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProLicenseUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_
    // attributes on the layout's root element are not applied until the caller attaches the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProLicenseUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so that inflate returns the new root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_pro_license_upgrade, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProLicenseUpgradeBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; a failed lookup breaks out with it still set to that ID, which
    // the code after the block uses for the message.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the throw below,
    // while the success path returns from inside, so the throw is reached only when a view is
    // missing.
    missingId: {
      id = R.id.banner;
      // The result is cast to the variable's type, so a view that has this ID but a different
      // class fails with ClassCastException instead of reaching the null check.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cl_pro_license_upgrade_subscribed_container;
      LinearLayout clProLicenseUpgradeSubscribedContainer = ViewBindings.findChildViewById(rootView, id);
      if (clProLicenseUpgradeSubscribedContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this container, and the cast throws
      // ClassCastException if the root is not a RelativeLayout, before any of the later lookups
      // run.
      RelativeLayout flProLicenseUpgradeContainer = (RelativeLayout) rootView;

      id = R.id.fl_pro_license_upgrade_loading_container;
      FrameLayout flProLicenseUpgradeLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProLicenseUpgradeLoadingContainer == null) {
        break missingId;
      }

      id = R.id.fl_pro_upgrade_options_container;
      FrameLayout flProUpgradeOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProUpgradeOptionsContainer == null) {
        break missingId;
      }

      id = R.id.iv_pro_license_upgrade_close;
      AppCompatImageView ivProLicenseUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivProLicenseUpgradeClose == null) {
        break missingId;
      }

      id = R.id.ll_pro_license_upgrade_option_container;
      LinearLayout llProLicenseUpgradeOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProLicenseUpgradeOptionContainer == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      View rlIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rv_pro_license_upgrade_option;
      RecyclerView rvProLicenseUpgradeOption = ViewBindings.findChildViewById(rootView, id);
      if (rvProLicenseUpgradeOption == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_description;
      AppCompatTextView tvProLicenseUpgradeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProLicenseUpgradeDescription == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_restore;
      AppCompatTextView tvProLicenseUpgradeRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvProLicenseUpgradeRestore == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_subscribe;
      AppCompatTextView tvProLicenseUpgradeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProLicenseUpgradeSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_price_comment;
      AppCompatTextView tvProPriceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvProPriceComment == null) {
        break missingId;
      }

      id = R.id.tv_pro_upgrade_successfully_content;
      AppCompatTextView tvProUpgradeSuccessfullyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProUpgradeSuccessfullyContent == null) {
        break missingId;
      }

      id = R.id.tv_pro_upgrade_successfully_title;
      AppCompatTextView tvProUpgradeSuccessfullyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProUpgradeSuccessfullyTitle == null) {
        break missingId;
      }

      id = R.id.tvUnUpgradeTipContent;
      AppCompatTextView tvUnUpgradeTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUpgradeTipContent == null) {
        break missingId;
      }

      id = R.id.tvUnUpgradeTipTitle;
      AppCompatTextView tvUnUpgradeTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUpgradeTipTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTipTitle;
      AppCompatTextView tvUpgradeTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTipTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen ID lookups returned a view; rootView goes in twice, as the
      // root and as flProLicenseUpgradeContainer.
      return new ActivityProLicenseUpgradeBinding((RelativeLayout) rootView, banner, bannerIndicator,
          clProLicenseUpgradeSubscribedContainer, flProLicenseUpgradeContainer,
          flProLicenseUpgradeLoadingContainer, flProUpgradeOptionsContainer, ivProLicenseUpgradeClose,
          llProLicenseUpgradeOptionContainer, rlIndicatorContainer, rvProLicenseUpgradeOption,
          scrollView, tvProLicenseUpgradeDescription, tvProLicenseUpgradeRestore,
          tvProLicenseUpgradeSubscribe, tvProPriceComment, tvProUpgradeSuccessfullyContent,
          tvProUpgradeSuccessfullyTitle, tvUnUpgradeTipContent, tvUnUpgradeTipTitle,
          tvUpgradeTipTitle);
    }
    // getResourceName turns the integer ID into its full name in package:type/entry form. For
    // example, if banner and banner_indicator are found but the subscribed container is not, id
    // still holds R.id.cl_pro_license_upgrade_subscribed_container and the message ends in
    // id/cl_pro_license_upgrade_subscribed_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the lookups stop there; a layout missing
    // several views shows them one at a time across runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
