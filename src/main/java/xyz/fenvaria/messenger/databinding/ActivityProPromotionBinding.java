/*
 * Binds the views of the activity_pro_promotion layout to typed, final fields, following the same
 * inflate-then-bind flow as the license upgrade binding but with its own set of views. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind resolves twenty-two
 * child views by ID in a fixed order and either builds the binding or throws on the first ID it
 * cannot find. Unlike the upgrade binding, every public field here comes from an ID lookup, and
 * the root is reachable only through getRoot. The root must be a RelativeLayout, since bind casts
 * it when constructing the binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import xyz.fenvaria.messenger.R;

public final class ActivityProPromotionBinding implements ViewBinding {
  /**
   * The root of the inflated layout; private, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final LinearLayout clProLicenseUpgradeSubscribedContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  /**
   * Filled by its own ID lookup, so unlike the container field in the upgrade binding it is a
   * separate view inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout flProPromotionLoadingContainer;

  @NonNull
  public final AppCompatImageView ivProLicenseUpgradeClose;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llSelected;

  /**
   * Plain View type: callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View rlIndicatorContainer;

  @NonNull
  public final RelativeLayout rlProPromotionSubscribe;

  @NonNull
  public final RelativeLayout rlSelectedContainer;

  @NonNull
  public final LinearLayout rlUpgradeContainer;

  /**
   * A SwitchCompat, so callers can read or change its checked state directly through this field.
   */
  @NonNull
  public final SwitchCompat swIsFreeTrial;

  @NonNull
  public final AppCompatTextView tvEnableFreeTrial;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeRestore;

  @NonNull
  public final AppCompatTextView tvProPromotionDay;

  @NonNull
  public final AppCompatTextView tvProPromotionPrice;

  @NonNull
  public final AppCompatTextView tvProPromotionSubscribe;

  /**
   * Typed as a plain TextView rather than AppCompatTextView; the lookup in bind assigns to this
   * same type, so the layout's view only needs to be a TextView.
   */
  @NonNull
  public final TextView tvProSubsCancelDescribe;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyContent;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyTitle;

  @NonNull
  public final AppCompatTextView tvUpgradeTipTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these fields is ever null;
   * all of them are final and set exactly once.
   */
  private ActivityProPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull LinearLayout clProLicenseUpgradeSubscribedContainer,
      @NonNull FrameLayout flBottomContainer,
      @NonNull RelativeLayout flProPromotionLoadingContainer,
      @NonNull AppCompatImageView ivProLicenseUpgradeClose,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llSelected,
      @NonNull View rlIndicatorContainer,
      @NonNull RelativeLayout rlProPromotionSubscribe,
      @NonNull RelativeLayout rlSelectedContainer,
      @NonNull LinearLayout rlUpgradeContainer, @NonNull SwitchCompat swIsFreeTrial,
      @NonNull AppCompatTextView tvEnableFreeTrial,
      @NonNull AppCompatTextView tvProLicenseUpgradeRestore,
      @NonNull AppCompatTextView tvProPromotionDay,
      @NonNull AppCompatTextView tvProPromotionPrice,
      @NonNull AppCompatTextView tvProPromotionSubscribe, @NonNull TextView tvProSubsCancelDescribe,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyContent,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyTitle,
      @NonNull AppCompatTextView tvUpgradeTipTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.clProLicenseUpgradeSubscribedContainer = clProLicenseUpgradeSubscribedContainer;
    this.flBottomContainer = flBottomContainer;
    this.flProPromotionLoadingContainer = flProPromotionLoadingContainer;
    this.ivProLicenseUpgradeClose = ivProLicenseUpgradeClose;
    this.llBottomContainer = llBottomContainer;
    this.llSelected = llSelected;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rlProPromotionSubscribe = rlProPromotionSubscribe;
    this.rlSelectedContainer = rlSelectedContainer;
    this.rlUpgradeContainer = rlUpgradeContainer;
    this.swIsFreeTrial = swIsFreeTrial;
    this.tvEnableFreeTrial = tvEnableFreeTrial;
    this.tvProLicenseUpgradeRestore = tvProLicenseUpgradeRestore;
    this.tvProPromotionDay = tvProPromotionDay;
    this.tvProPromotionPrice = tvProPromotionPrice;
    this.tvProPromotionSubscribe = tvProPromotionSubscribe;
    this.tvProSubsCancelDescribe = tvProSubsCancelDescribe;
    this.tvProUpgradeSuccessfullyContent = tvProUpgradeSuccessfullyContent;
    this.tvProUpgradeSuccessfullyTitle = tvProUpgradeSuccessfullyTitle;
    this.tvUpgradeTipTitle = tvUpgradeTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root, and the caller is
    // left to attach the returned root, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from its layout_
    // attributes while still returning the root itself, which bind requires, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_pro_promotion, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException; the child
    // lookups do not depend on the view being attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProPromotionBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that, after a break, the throw below can name exactly
    // the view that was missing.
    int id;
    // Each null result breaks out of this labeled block; only full success returns from inside, so
    // falling past its end always means a view was missing.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views under rootView, and the generic result is cast on
      // assignment, so a view with this ID but an incompatible class throws ClassCastException
      // rather than breaking out.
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

      id = R.id.flBottomContainer;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_pro_promotion_loading_container;
      // Declared as a RelativeLayout, so the layout's view for this ID must be a RelativeLayout or
      // a subclass of it, or the assignment throws.
      RelativeLayout flProPromotionLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProPromotionLoadingContainer == null) {
        break missingId;
      }

      id = R.id.iv_pro_license_upgrade_close;
      AppCompatImageView ivProLicenseUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivProLicenseUpgradeClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      LinearLayout llSelected = ViewBindings.findChildViewById(rootView, id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      View rlIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rl_pro_promotion_subscribe;
      RelativeLayout rlProPromotionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlProPromotionSubscribe == null) {
        break missingId;
      }

      id = R.id.rlSelectedContainer;
      RelativeLayout rlSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedContainer == null) {
        break missingId;
      }

      id = R.id.rlUpgradeContainer;
      LinearLayout rlUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.sw_is_free_trial;
      SwitchCompat swIsFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swIsFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_enable_free_trial;
      AppCompatTextView tvEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_restore;
      AppCompatTextView tvProLicenseUpgradeRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvProLicenseUpgradeRestore == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_day;
      AppCompatTextView tvProPromotionDay = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionDay == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_price;
      AppCompatTextView tvProPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_subscribe;
      AppCompatTextView tvProPromotionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_subs_cancel_describe;
      TextView tvProSubsCancelDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProSubsCancelDescribe == null) {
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

      id = R.id.tvUpgradeTipTitle;
      AppCompatTextView tvUpgradeTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTipTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return non-null; the root is cast only here, so
      // a root that is not a RelativeLayout fails with ClassCastException after every child was
      // found.
      return new ActivityProPromotionBinding((RelativeLayout) rootView, banner, bannerIndicator,
          clProLicenseUpgradeSubscribedContainer, flBottomContainer,
          flProPromotionLoadingContainer, ivProLicenseUpgradeClose, llBottomContainer, llSelected,
          rlIndicatorContainer, rlProPromotionSubscribe, rlSelectedContainer, rlUpgradeContainer,
          swIsFreeTrial, tvEnableFreeTrial, tvProLicenseUpgradeRestore, tvProPromotionDay,
          tvProPromotionPrice, tvProPromotionSubscribe, tvProSubsCancelDescribe,
          tvProUpgradeSuccessfullyContent, tvProUpgradeSuccessfullyTitle, tvUpgradeTipTitle);
    }
    // id still holds the ID from the failed lookup; getResourceName expands it into
    // package:type/entry form. For example, if everything through ll_selected is found but
    // rl_indicator_container is not, the message ends in id/rl_indicator_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout missing a required view fails at bind time with
    // the view named, instead of leaving a null field; only the first missing ID in lookup order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
