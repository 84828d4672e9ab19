/*
 * Wraps the emoji_picker_popup_emoji_view layout, whose LinearLayout root holds one EmojiView.
 * inflate builds the tree and hands it to bind, which finds the EmojiView by id and builds the
 * instance around it.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.welvelix.message.components.emoji.view.EmojiView;

import xyz.fenvaria.messenger.R;

public final class EmojiPickerPopupEmojiViewBinding {
  private final LinearLayout rootView;

  public final EmojiView emojiPickerPopupEmojiView;

  /**
   * This is the same object as rootView, because bind passes the root in for both this field and
   * the root.
   */
  public final LinearLayout emojiPickerPopupEmojiViewWrapper;

  private EmojiPickerPopupEmojiViewBinding(LinearLayout rootView,
      EmojiView emojiPickerPopupEmojiView,
      LinearLayout emojiPickerPopupEmojiViewWrapper) {
    this.rootView = rootView;
    this.emojiPickerPopupEmojiView = emojiPickerPopupEmojiView;
    this.emojiPickerPopupEmojiViewWrapper = emojiPickerPopupEmojiViewWrapper;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Only the EmojiView is looked up. If it is absent, id still holds its resource id and the
   * thrown NullPointerException names it. If the root is not a LinearLayout, the two root casts
   * throw ClassCastException.
   */
  public static EmojiPickerPopupEmojiViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_picker_popup_emoji_view;
      EmojiView emojiPickerPopupEmojiView = (EmojiView) ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerPopupEmojiView == null) {
        break missingId;
      }

      LinearLayout emojiPickerPopupEmojiViewWrapper = (LinearLayout) rootView;

      return new EmojiPickerPopupEmojiViewBinding((LinearLayout) rootView,
          emojiPickerPopupEmojiView, emojiPickerPopupEmojiViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EmojiPickerPopupEmojiViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmojiPickerPopupEmojiViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.emoji_picker_popup_emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
