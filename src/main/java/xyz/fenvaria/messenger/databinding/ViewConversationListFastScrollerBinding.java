/*
 * Binds the fast scroller's bubble text and two handle images after inflating their layout
 * straight into a parent the caller supplies. Unlike the detached bindings, the parent itself
 * becomes the root: inflate places the layout's views inside parent and then calls bind on parent.
 * bind finds all three children or throws a NullPointerException naming the first missing ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ViewConversationListFastScrollerBinding {
  @NonNull
  public final TextView fastscrollerBubble;

  @NonNull
  public final ImageView fastscrollerHandle;

  @NonNull
  public final ImageView fastscrollerScrollHandle;

  /**
   * Plain View because it is whatever container was bound, not a view this layout defines.
   */
  @NonNull
  private final View rootView;

  private ViewConversationListFastScrollerBinding(@NonNull View rootView,
      @NonNull TextView fastscrollerBubble, @NonNull ImageView fastscrollerHandle,
      @NonNull ImageView fastscrollerScrollHandle) {
    this.rootView = rootView;
    this.fastscrollerBubble = fastscrollerBubble;
    this.fastscrollerHandle = fastscrollerHandle;
    this.fastscrollerScrollHandle = fastscrollerScrollHandle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is attached at once; a null parent is rejected up
   * front with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static ViewConversationListFastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the views and returns parent itself, so the result
    // is dropped and parent is bound directly.
    inflater.inflate(R.layout.view_conversation_list_fast_scroller, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any view type works as the root; lookups run bubble,
   * handle, scroll handle, and the first one absent is reported.
   */
  @NonNull
  public static ViewConversationListFastScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fastscroller_bubble;
      TextView fastscrollerBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollerBubble == null) {
        break missingId;
      }

      id = R.id.fastscroller_handle;
      ImageView fastscrollerHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollerHandle == null) {
        break missingId;
      }

      id = R.id.fastscroller_scroll_handle;
      ImageView fastscrollerScrollHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollerScrollHandle == null) {
        break missingId;
      }

      return new ViewConversationListFastScrollerBinding(rootView, fastscrollerBubble,
          fastscrollerHandle, fastscrollerScrollHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
