/*
 * Wraps the dialog_font_size layout in typed references: four CheckBoxes and four LinearLayouts
 * for small, normal, large and extra large sizes, plus a cancel text. Both inflate overloads end
 * in bind. bind checks nine ids in alphabetical order and builds the binding only if every one
 * resolves. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class DialogFontSizeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied root to LinearLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the id names as they stand. cb_small gives cbSmall, while the other three
   * CheckBox ids end in _cb and give names such as normalCb.
   */
  @NonNull
  public final CheckBox cbSmall;

  @NonNull
  public final CheckBox extraLargeCb;

  @NonNull
  public final CheckBox largeCb;

  @NonNull
  public final LinearLayout llExtraLarge;

  @NonNull
  public final LinearLayout llLarge;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llSmall;

  @NonNull
  public final CheckBox normalCb;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this constructor, after all nine children have been found, so no field is ever
   * null.
   */
  private DialogFontSizeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSmall,
      @NonNull CheckBox extraLargeCb, @NonNull CheckBox largeCb, @NonNull LinearLayout llExtraLarge,
      @NonNull LinearLayout llLarge, @NonNull LinearLayout llNormal, @NonNull LinearLayout llSmall,
      @NonNull CheckBox normalCb, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cbSmall = cbSmall;
    this.extraLargeCb = extraLargeCb;
    this.largeCb = largeCb;
    this.llExtraLarge = llExtraLarge;
    this.llLarge = llLarge;
    this.llNormal = llNormal;
    this.llSmall = llSmall;
    this.normalCb = normalCb;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id equal to the resource id of the view whose lookup returned null.
    missingId: {
      // The order is cb_small, extra_large_cb, large_cb, ll_extra_large, ll_large, ll_normal,
      // ll_small, normal_cb, tv_cancel. Because the order is alphabetical by id name, it differs
      // from the size order.
      id = R.id.cb_small;
      CheckBox cbSmall = ViewBindings.findChildViewById(rootView, id);
      if (cbSmall == null) {
        break missingId;
      }

      id = R.id.extra_large_cb;
      CheckBox extraLargeCb = ViewBindings.findChildViewById(rootView, id);
      if (extraLargeCb == null) {
        break missingId;
      }

      id = R.id.large_cb;
      // A view found under this id but of a class other than CheckBox fails with
      // ClassCastException at the assignment.
      CheckBox largeCb = ViewBindings.findChildViewById(rootView, id);
      if (largeCb == null) {
        break missingId;
      }

      id = R.id.ll_extra_large;
      LinearLayout llExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (llExtraLarge == null) {
        break missingId;
      }

      id = R.id.ll_large;
      LinearLayout llLarge = ViewBindings.findChildViewById(rootView, id);
      if (llLarge == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_small;
      LinearLayout llSmall = ViewBindings.findChildViewById(rootView, id);
      if (llSmall == null) {
        break missingId;
      }

      id = R.id.normal_cb;
      CheckBox normalCb = ViewBindings.findChildViewById(rootView, id);
      if (normalCb == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root cast is done here, last.
      return new DialogFontSizeBinding((LinearLayout) rootView, cbSmall, extraLargeCb, largeCb,
          llExtraLarge, llLarge, llNormal, llSmall, normalCb, tvCancel);
    }
    // If normal_cb and tv_cancel are both missing, only normal_cb is reported, and the message
    // ends in ":id/normal_cb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
