/*
 * Wraps the demo_item layout, a RelativeLayout holding three RelativeLayouts, two LinearLayouts
 * and two TextViews, in typed final fields. Both inflate overloads end in bind. bind resolves each
 * of the seven children by id. It reaches the private constructor only if none is missing, and
 * otherwise throws with the resource name of the first missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class DemoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final RelativeLayout change;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final TextView subText;

  /**
   * Only bind calls this constructor, once every argument has been checked for null.
   */
  private DemoItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
      @NonNull RelativeLayout change, @NonNull RelativeLayout edit, @NonNull TextView mainText,
      @NonNull LinearLayout rowBG, @NonNull LinearLayout rowFG, @NonNull TextView subText) {
    this.rootView = rootView;
    this.add = add;
    this.change = change;
    this.edit = edit;
    this.mainText = mainText;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.subText = subText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value returned is always the item root that bind
    // expects. The parent, if any, only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.demo_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.add;
      RelativeLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.change;
      RelativeLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.edit;
      RelativeLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // These ids are written in camel case (mainText, rowBG, rowFG, subText). The R.id names must
      // match exactly for the lookups to succeed.
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.rowBG;
      LinearLayout rowBG = ViewBindings.findChildViewById(rootView, id);
      if (rowBG == null) {
        break missingId;
      }

      id = R.id.rowFG;
      LinearLayout rowFG = ViewBindings.findChildViewById(rootView, id);
      if (rowFG == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast of rootView happens only
      // at this point.
      return new DemoItemBinding((RelativeLayout) rootView, add, change, edit, mainText, rowBG,
          rowFG, subText);
    }
    // The lookup order is add, change, edit, mainText, rowBG, rowFG, subText. If edit and subText
    // are both missing, only edit appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
