/*
 * Binds the fragment_conversation_list layout, rooted at a LinearLayout, to thirteen child fields,
 * one of which is itself a nested LayoutTopProBarBinding. inflate creates the tree and calls bind.
 * bind finds each child by id in order, passes the i_top_pro_bar view to
 * LayoutTopProBarBinding.bind, and throws NullPointerException at the first id it cannot find.
 * After construction the object does no further lookups: callers read the public fields or
 * getRoot, and these stay fixed to the views found at bind time.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentConversationListBinding {
  private final LinearLayout rootView;

  public final ConversationFastScroller conversationListFastScroller;

  public final RelativeLayout emptyView;

  /**
   * Kept as a plain View with no cast, so a view of any class under this id is accepted and only a
   * null lookup fails.
   */
  public final View iConversationListDefaultPermission;

  /**
   * Holds the binding built from the i_top_pro_bar view, not that view itself.
   */
  public final LayoutTopProBarBinding iTopProBar;

  public final AppCompatImageView ivConversationListAutoReplyModeIcon;

  public final ImageView ivIcon;

  public final LinearLayout llConversationListAutoReplyMode;

  public final TextView noMessagesDescription;

  public final LinearLayout recyclerContainer;

  public final SwipeRecyclerView recyclerView;

  public final RecyclerView rvFunList;

  public final RecyclerView tabRecyclerView;

  public final AppCompatTextView tvConversationListAutoReplyMode;

  private FragmentConversationListBinding(LinearLayout rootView,
      ConversationFastScroller conversationListFastScroller,
      RelativeLayout emptyView, View iConversationListDefaultPermission,
      LayoutTopProBarBinding iTopProBar,
      AppCompatImageView ivConversationListAutoReplyModeIcon, ImageView ivIcon,
      LinearLayout llConversationListAutoReplyMode,
      TextView noMessagesDescription, LinearLayout recyclerContainer,
      SwipeRecyclerView recyclerView, RecyclerView rvFunList,
      RecyclerView tabRecyclerView,
      AppCompatTextView tvConversationListAutoReplyMode) {
    this.rootView = rootView;
    this.conversationListFastScroller = conversationListFastScroller;
    this.emptyView = emptyView;
    this.iConversationListDefaultPermission = iConversationListDefaultPermission;
    this.iTopProBar = iTopProBar;
    this.ivConversationListAutoReplyModeIcon = ivConversationListAutoReplyModeIcon;
    this.ivIcon = ivIcon;
    this.llConversationListAutoReplyMode = llConversationListAutoReplyMode;
    this.noMessagesDescription = noMessagesDescription;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.rvFunList = rvFunList;
    this.tabRecyclerView = tabRecyclerView;
    this.tvConversationListAutoReplyMode = tvConversationListAutoReplyMode;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Looks up the children in declaration order and stops at the first absent one. For example, if
   * i_top_pro_bar exists but rv_fun_list does not, the nested binding is still built at the fourth
   * step, and then the tenth lookup breaks out so the message names rv_fun_list. The nested
   * binding and every view already found are then dropped.
   */
  public static FragmentConversationListBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.i_conversation_list_default_permission;
      View iConversationListDefaultPermission = ViewBindings.findChildViewById(rootView, id);
      if (iConversationListDefaultPermission == null) {
        break missingId;
      }

      id = R.id.i_top_pro_bar;
      // Fetched as a plain View because it is not stored directly; only the binding made from it
      // is kept.
      View iTopProBar = ViewBindings.findChildViewById(rootView, id);
      if (iTopProBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If this nested bind throws, its exception propagates
      // out of this method, and no later missing id is reported.
      LayoutTopProBarBinding binditTopProBar = LayoutTopProBarBinding.bind(iTopProBar);

      id = R.id.iv_conversation_list_auto_reply_mode_icon;
      AppCompatImageView ivConversationListAutoReplyModeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConversationListAutoReplyModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_conversation_list_auto_reply_mode;
      LinearLayout llConversationListAutoReplyMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConversationListAutoReplyMode == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      LinearLayout recyclerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_fun_list;
      RecyclerView rvFunList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFunList == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_conversation_list_auto_reply_mode;
      AppCompatTextView tvConversationListAutoReplyMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConversationListAutoReplyMode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all children and the nested
      // binding have been resolved.
      return new FragmentConversationListBinding((LinearLayout) rootView,
          conversationListFastScroller, emptyView, iConversationListDefaultPermission,
          binditTopProBar, ivConversationListAutoReplyModeIcon, ivIcon, llConversationListAutoReplyMode,
          noMessagesDescription, recyclerContainer, recyclerView, rvFunList, tabRecyclerView,
          tvConversationListAutoReplyMode);
    }
    // Each break follows an assignment to id, so here id holds the first missing id. That includes
    // the i_top_pro_bar lookup, but not failures inside the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent, so the root is left unattached and gets no LayoutParams derived from a
   * parent.
   */
  public static FragmentConversationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConversationListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that parent only provides layout parameters. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
