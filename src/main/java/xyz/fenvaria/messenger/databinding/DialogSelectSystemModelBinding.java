/*
 * Holds typed references to the views of the dialog_select_system_model layout: a LinearLayout
 * root with three CheckBoxes, three LinearLayouts and one TextView beneath it. An instance comes
 * either from inflate, which builds the view tree and passes it to bind, or from bind called on an
 * existing tree. bind resolves every child by id once, and the object then only hands out those
 * fixed references.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class DialogSelectSystemModelBinding {
  /**
   * Private, and exposed both as a plain View through getRoot and with its concrete LinearLayout
   * type through getRootLayout.
   */
  private final LinearLayout rootView;

  public final CheckBox cbDefault;

  public final CheckBox darkCb;

  public final CheckBox lightCb;

  public final LinearLayout llDark;

  public final LinearLayout llDefault;

  public final LinearLayout llLight;

  public final TextView tvCancel;

  /**
   * Private, so every instance is built by bind, which reaches this call only after all seven
   * lookups returned non-null views.
   */
  private DialogSelectSystemModelBinding(LinearLayout rootView,
      CheckBox cbDefault, CheckBox darkCb, CheckBox lightCb,
      LinearLayout llDark, LinearLayout llDefault,
      LinearLayout llLight, TextView tvCancel) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.darkCb = darkCb;
    this.lightCb = lightCb;
    this.llDark = llDark;
    this.llDefault = llDefault;
    this.llLight = llLight;
    this.tvCancel = tvCancel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Looks up the seven children in a fixed order and gives up at the first absent one. If ll_dark
   * is missing, for example, the three CheckBox lookups succeed, the fourth breaks out with id
   * still holding R.id.ll_dark, and the exception message names that resource. A view whose id
   * matches but whose class differs fails its cast with ClassCastException instead.
   */
  public static DialogSelectSystemModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_default;
      CheckBox cbDefault = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.dark_cb;
      CheckBox darkCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (darkCb == null) {
        break missingId;
      }

      id = R.id.light_cb;
      CheckBox lightCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (lightCb == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      LinearLayout llDark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDark == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // the child lookups have passed.
      return new DialogSelectSystemModelBinding((LinearLayout) rootView, cbDefault, darkCb,
          lightCb, llDark, llDefault, llLight, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSelectSystemModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectSystemModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, so parent only supplies layout parameters. Attaching is done on
    // the next lines, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_system_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
