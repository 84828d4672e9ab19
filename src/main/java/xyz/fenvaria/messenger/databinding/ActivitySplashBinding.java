/*
 * Wraps the activity_splash layout in four typed view references: an app name text, a logo image,
 * a nested RelativeLayout and a ProgressBar. Both inflate overloads end in bind. bind resolves
 * each child by id and builds the instance only when all four are found; otherwise it throws,
 * naming the first missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appNameTv;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutWaitLoading;

  @NonNull
  public final ProgressBar pbWaitReady;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appNameTv, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutWaitLoading, @NonNull ProgressBar pbWaitReady) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.ivLogo = ivLogo;
    this.layoutWaitLoading = layoutWaitLoading;
    this.pbWaitReady = pbWaitReady;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind needs. The parent
    // only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block exits either by the return on success, or by a break with id still set. The order
    // is app_name_tv, iv_logo, layout_wait_loading, then pb_wait_ready.
    missingId: {
      id = R.id.app_name_tv;
      AppCompatTextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_wait_loading;
      RelativeLayout layoutWaitLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitLoading == null) {
        break missingId;
      }

      id = R.id.pb_wait_ready;
      ProgressBar pbWaitReady = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitReady == null) {
        break missingId;
      }

      // Reached only when all four views were found, so every field is non-null.
      return new ActivitySplashBinding((RelativeLayout) rootView, appNameTv, ivLogo, layoutWaitLoading, pbWaitReady);
    }
    // If pb_wait_ready alone is absent, id still holds its value. The message then ends in
    // ":id/pb_wait_ready".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
