/*
 * Gives typed access to the activity_inside_landing_splash layout: an app name text, a logo image,
 * a loading container and a progress bar. inflate builds the tree and hands its root to bind. bind
 * finds each of the four children by id and returns a new instance only if all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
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

public final class ActivityInsideLandingSplashBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, since bind casts to that class and a different root raises
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final AppCompatTextView appNameTv;

  public final ImageView ivLogo;

  public final RelativeLayout layoutWaitLoading;

  public final ProgressBar pbWaitReady;

  private ActivityInsideLandingSplashBinding(RelativeLayout rootView,
      AppCompatTextView appNameTv, ImageView ivLogo, RelativeLayout layoutWaitLoading,
      ProgressBar pbWaitReady) {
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
  public static ActivityInsideLandingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no layout params from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsideLandingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inside_landing_splash, parent, false);
    // Attaching here rather than through inflate keeps root as the layout's top view. With a null
    // parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsideLandingSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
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

      return new ActivityInsideLandingSplashBinding((RelativeLayout) rootView, appNameTv, ivLogo,
          layoutWaitLoading, pbWaitReady);
    }
    // id holds the lookup that failed, e.g. pb_wait_ready when only the progress bar is missing.
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
