/*
 * Wraps an already inflated pro bar, a LinearLayout root holding a close icon and a text. This
 * class has no inflate, so callers obtain the root elsewhere and pass it to bind. bind finds both
 * views and throws if either one is absent.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

/**
 * Binding for layout_top_pro_bar, the bar above the conversation list that offers the upgrade.
 */
public final class LayoutTopProBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivTopProBarClose;

  public final TextView tvTopProBar;

  private LayoutTopProBarBinding(LinearLayout rootView, ImageView ivTopProBarClose, TextView tvTopProBar) {
    this.rootView = rootView;
    this.ivTopProBarClose = ivTopProBarClose;
    this.tvTopProBar = tvTopProBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The close icon is checked first. id is updated only once it is found, so the error names the
   * first missing view. For example, if only the text is missing, the message names
   * tv_top_pro_bar.
   */
  public static LayoutTopProBarBinding bind(View rootView) {
    int id = R.id.iv_top_pro_bar_close;
    ImageView ivTopProBarClose = ViewBindings.findChildViewById(rootView, id);
    if (ivTopProBarClose != null) {
      id = R.id.tv_top_pro_bar;
      TextView tvTopProBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTopProBar != null) {
        return new LayoutTopProBarBinding((LinearLayout) rootView, ivTopProBarClose, tvTopProBar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
