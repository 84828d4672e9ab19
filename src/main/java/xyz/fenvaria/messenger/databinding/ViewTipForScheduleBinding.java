/*
 * Binds the schedule tip layout: a RelativeLayout root whose descendants include a
 * ConstraintLayout container, an image and two text views. inflate builds the root detached, adds
 * it to parent on request, and hands it to bind. bind looks up all four children and constructs
 * the binding only if each one is present. The first missing ID is reported through a
 * NullPointerException, so a returned binding never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ViewTipForScheduleBinding {
  @NonNull
  public final ImageView ivScheduleTap;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTipScheduleOk;

  /**
   * Found by ID like the other children; bind does not check that the other three views sit inside
   * it.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  @NonNull
  private final RelativeLayout rootView;

  private ViewTipForScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScheduleTap, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvTipScheduleOk, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.ivScheduleTap = ivScheduleTap;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTipScheduleOk = tvTipScheduleOk;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipForScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false so the call returns the layout's own root for bind; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ViewTipForScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tip_for_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tap image, title, ok text, then container, so when several are missing only the
   * earliest in that order is named. The root must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ViewTipForScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_schedule_tap;
      ImageView ivScheduleTap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTap == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_schedule_ok;
      TextView tvTipScheduleOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipScheduleOk == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ViewTipForScheduleBinding((RelativeLayout) rootView, ivScheduleTap, tvScheduleTitle,
          tvTipScheduleOk, viewContainer);
    }
    // Example: with only view_container absent, three checks pass, id is left as
    // R.id.view_container, and getResourceName supplies the name appended to "Missing required
    // view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
