/*
 * Exposes the emoji picker view of the view_selected_emoji layout together with its
 * ConstraintLayout root. inflate creates the root without attaching it, adds it to parent when
 * asked, and passes it to bind. bind returns a binding only when a view with the emoji_picker ID
 * exists under the root.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.welvelix.message.components.emoji.view.ThEmojiPickerView;

import xyz.fenvaria.messenger.R;

public final class ViewSelectedEmojiBinding {
  @NonNull
  public final ThEmojiPickerView emojiPicker;

  @NonNull
  private final ConstraintLayout rootView;

  private ViewSelectedEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThEmojiPickerView emojiPicker) {
    this.rootView = rootView;
    this.emojiPicker = emojiPicker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView; otherwise parent only shapes
   * the root's layout params.
   */
  @NonNull
  public static ViewSelectedEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_selected_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The found view is cast to ThEmojiPickerView, so a view of another type under emoji_picker
   * raises ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public static ViewSelectedEmojiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emoji_picker;
      ThEmojiPickerView emojiPicker = (ThEmojiPickerView) ViewBindings.findChildViewById(rootView, id);
      if (emojiPicker == null) {
        break missingId;
      }

      return new ViewSelectedEmojiBinding((ConstraintLayout) rootView, emojiPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
