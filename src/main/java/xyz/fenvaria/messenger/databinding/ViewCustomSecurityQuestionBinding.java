/*
 * Binds the view_custom_security_question layout, a RelativeLayout root holding an icon image and
 * a text view. inflate creates the root detached, adds it to parent when asked, and passes it to
 * bind. bind returns a binding only when both children are found and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ViewCustomSecurityQuestionBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  @NonNull
  private final RelativeLayout rootView;

  private ViewCustomSecurityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; inflation
   * itself leaves the root detached so that bind receives the root and not parent.
   */
  @NonNull
  public static ViewCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * icon is checked before textView, so if both are absent the error names icon. A root that is
   * not a RelativeLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ViewCustomSecurityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewCustomSecurityQuestionBinding((RelativeLayout) rootView, icon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
