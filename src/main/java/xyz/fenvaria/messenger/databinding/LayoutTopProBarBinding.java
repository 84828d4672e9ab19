package xyz.fenvaria.messenger.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_top_pro_bar, the conversation list's pro bar; none of its views has an ID.
 */
public final class LayoutTopProBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTopProBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopProBarBinding bind(@NonNull View rootView) {
    // rootView must be the layout's LinearLayout, or the cast throws.
    return new LayoutTopProBarBinding((LinearLayout) rootView);
  }
}
