/*
 * Wraps the dialog_emoji_style layout in five typed references: two CheckBoxes, two LinearLayouts
 * and a cancel text. Both inflate overloads end in bind. bind looks up each child by id and
 * creates the binding only if all are found. Otherwise it throws, naming the first missing id in
 * alphabetical order.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class DialogEmojiStyleBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after the lookups succeed, so another root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox androidOCb;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final LinearLayout llAndroidO;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final TextView tvCancel;

  /**
   * Called only from bind, with all five children already checked for null.
   */
  private DialogEmojiStyleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox androidOCb,
      @NonNull CheckBox cbDefault, @NonNull LinearLayout llAndroidO,
      @NonNull LinearLayout llDefault, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.androidOCb = androidOCb;
    this.cbDefault = cbDefault;
    this.llAndroidO = llAndroidO;
    this.llDefault = llDefault;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the dialog root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_emoji_style, parent, false);
    // A null parent with attachToParent set to true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view currently sought, so a break reports exactly the lookup that returned
    // null.
    missingId: {
      // The checks run in the order android_o_cb, cb_default, ll_android_o, ll_default, tv_cancel.
      // That order decides which id is named when several are absent.
      id = R.id.android_o_cb;
      CheckBox androidOCb = ViewBindings.findChildViewById(rootView, id);
      if (androidOCb == null) {
        break missingId;
      }

      id = R.id.cb_default;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.ll_android_o;
      LinearLayout llAndroidO = ViewBindings.findChildViewById(rootView, id);
      if (llAndroidO == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DialogEmojiStyleBinding((LinearLayout) rootView, androidOCb, cbDefault, llAndroidO,
          llDefault, tvCancel);
    }
    // With only ll_default missing, the message ends in ":id/ll_default".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
