/*
 * Gives typed access to the single banner image of the view_pro_licenese_banner layout and to its
 * ConstraintLayout root. inflate produces the root detached, adds it to parent only on request,
 * and hands it to bind. bind builds the binding only if a view with the ivBannerImage ID is found.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ViewProLiceneseBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  private ViewProLiceneseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerImage) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProLiceneseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since only that branch calls
   * parent.addView.
   */
  @NonNull
  public static ViewProLiceneseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pro_licenese_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure always names ivBannerImage; a root that is not a
   * ConstraintLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ViewProLiceneseBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBannerImage;
      ImageView ivBannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      return new ViewProLiceneseBannerBinding((ConstraintLayout) rootView, ivBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
