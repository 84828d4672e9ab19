/*
 * Wraps the dialog_bubble_style layout in typed references. It holds three AppCompatImageViews,
 * three LinearLayouts named after the same three variants (circle, round, square), and a cancel
 * text. Both inflate overloads end in bind. bind checks the seven children by id in alphabetical
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class DialogBubbleStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatImageView ivRound;

  @NonNull
  public final AppCompatImageView ivSquare;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llRound;

  @NonNull
  public final LinearLayout llSquare;

  @NonNull
  public final TextView tvCancel;

  /**
   * Reached only from bind, with every argument already checked for null, so every public field is
   * non-null on any instance.
   */
  private DialogBubbleStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCircle, @NonNull AppCompatImageView ivRound,
      @NonNull AppCompatImageView ivSquare, @NonNull LinearLayout llCircle,
      @NonNull LinearLayout llRound, @NonNull LinearLayout llSquare, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivRound = ivRound;
    this.ivSquare = ivSquare;
    this.llCircle = llCircle;
    this.llRound = llRound;
    this.llSquare = llSquare;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the dialog's own root, which bind needs.
    // attachToParent is handled separately below.
    View root = inflater.inflate(R.layout.dialog_bubble_style, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBubbleStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any break from this block leaves id set to the first id whose lookup returned null.
    missingId: {
      id = R.id.iv_circle;
      // A view with this id but not an AppCompatImageView fails with ClassCastException at this
      // assignment rather than returning null.
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_round;
      AppCompatImageView ivRound = ViewBindings.findChildViewById(rootView, id);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.iv_square;
      AppCompatImageView ivSquare = ViewBindings.findChildViewById(rootView, id);
      if (ivSquare == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_round;
      LinearLayout llRound = ViewBindings.findChildViewById(rootView, id);
      if (llRound == null) {
        break missingId;
      }

      id = R.id.ll_square;
      LinearLayout llSquare = ViewBindings.findChildViewById(rootView, id);
      if (llSquare == null) {
        break missingId;
      }

      // tv_cancel is the same id name used in the emoji style and font size dialogs. Each binding
      // looks it up only inside its own root.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new DialogBubbleStyleBinding((LinearLayout) rootView, ivCircle, ivRound, ivSquare,
          llCircle, llRound, llSquare, tvCancel);
    }
    // If ll_round is missing, the message ends in ":id/ll_round". Lookups stop at the first null,
    // so views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
