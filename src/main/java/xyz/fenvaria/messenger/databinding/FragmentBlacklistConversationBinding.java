/*
 * Gives typed access to the fragment_blacklist_conversation layout, rooted at a RelativeLayout,
 * with thirteen child references. These are a FrameLayout, a SwipeRecyclerView and a plain
 * RecyclerView, a ConversationFastScroller, two RelativeLayouts, two LinearLayouts, two TextViews,
 * an AppCompatImageView and two untyped Views. inflate builds the view tree and delegates to bind,
 * which resolves each child by id and stops at the first one that is absent. The result holds only
 * final references and does no later lookups, so each field stays tied to the view found at bind
 * time even if the hierarchy changes afterwards.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentBlacklistConversationBinding {
  private final RelativeLayout rootView;

  public final FrameLayout adsBottomCardContainer;

  /**
   * Typed as a plain View, so bind does no cast here and a view of any class under this id is
   * accepted.
   */
  public final View bottomBannerProPlaceView;

  public final ConversationFastScroller conversationListFastScroller;

  public final RelativeLayout emptyView;

  public final AppCompatImageView ivSetting;

  /**
   * bind casts the view found under ll_add_container to RelativeLayout, so the layout must use
   * that class or a subclass for this id.
   */
  public final RelativeLayout llAddContainer;

  public final LinearLayout llSettingContainer;

  /**
   * bind casts to SwipeRecyclerView, so a plain RecyclerView under recycler_view would throw
   * ClassCastException.
   */
  public final SwipeRecyclerView recyclerView;

  /**
   * Also a plain View with no cast, like bottomBannerProPlaceView, so a null lookup is its only
   * failure.
   */
  public final View shadow;

  public final RecyclerView tabRecyclerView;

  public final TextView tvEmpty;

  public final TextView tvSetting;

  public final LinearLayout viewAdBottomRootContainer;

  private FragmentBlacklistConversationBinding(RelativeLayout rootView,
      FrameLayout adsBottomCardContainer, View bottomBannerProPlaceView,
      ConversationFastScroller conversationListFastScroller,
      RelativeLayout emptyView, AppCompatImageView ivSetting,
      RelativeLayout llAddContainer, LinearLayout llSettingContainer,
      SwipeRecyclerView recyclerView, View shadow,
      RecyclerView tabRecyclerView, TextView tvEmpty, TextView tvSetting,
      LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.conversationListFastScroller = conversationListFastScroller;
    this.emptyView = emptyView;
    this.ivSetting = ivSetting;
    this.llAddContainer = llAddContainer;
    this.llSettingContainer = llSettingContainer;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
    this.tabRecyclerView = tabRecyclerView;
    this.tvEmpty = tvEmpty;
    this.tvSetting = tvSetting;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Runs the thirteen lookups in declaration order and discards whatever it has found once a break
   * happens. For example, if only tv_setting is missing, eleven lookups succeed, the twelfth
   * breaks out with id set to R.id.tv_setting, and view_ad_bottom_root_container is never searched
   * for.
   */
  public static FragmentBlacklistConversationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }

      id = R.id.conversation_list_fast_scroller;
      ConversationFastScroller conversationListFastScroller = (ConversationFastScroller) ViewBindings.findChildViewById(rootView, id);
      if (conversationListFastScroller == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_add_container;
      RelativeLayout llAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.ll_setting_container;
      LinearLayout llSettingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSettingContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws once every child has been
      // found.
      return new FragmentBlacklistConversationBinding((RelativeLayout) rootView,
          adsBottomCardContainer, bottomBannerProPlaceView, conversationListFastScroller,
          emptyView, ivSetting, llAddContainer, llSettingContainer, recyclerView, shadow,
          tabRecyclerView, tvEmpty, tvSetting, viewAdBottomRootContainer);
    }
    // Reached only through a break, and every break follows an assignment to id, so id names the
    // first missing view. getResourceName throws Resources.NotFoundException if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the root is not attached anywhere and its own layout attributes are
   * not turned into LayoutParams by any parent.
   */
  public static FragmentBlacklistConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBlacklistConversationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so that parent only supplies layout parameters. Attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blacklist_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
