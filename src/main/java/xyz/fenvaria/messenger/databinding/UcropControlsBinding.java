/*
 * Holds typed references to the fifteen child views of the ucrop_controls layout and to its
 * RelativeLayout root, so callers reach them as fields instead of repeating ID lookups. Both
 * inflate overloads build the layout without attaching it, add the root to the parent only when
 * asked, and then hand the root to bind. bind looks up every child and reaches the private
 * constructor only when all are found. So every public field is assigned once from a non-null
 * value, and a layout lacking any listed ID makes bind throw instead of returning a partly filled
 * binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class UcropControlsBinding {
  @NonNull
  public final ImageView controlsShadow;

  @NonNull
  public final ImageView imageViewStateAspectRatio;

  @NonNull
  public final ImageView imageViewStateRotate;

  @NonNull
  public final ImageView imageViewStateScale;

  @NonNull
  public final LinearLayout layoutAspectRatio;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast; callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View layoutRotateWheel;

  @NonNull
  public final View layoutScaleWheel;

  @NonNull
  public final LinearLayout stateAspectRatio;

  @NonNull
  public final LinearLayout stateRotate;

  @NonNull
  public final LinearLayout stateScale;

  @NonNull
  public final TextView textViewCrop;

  @NonNull
  public final TextView textViewRotate;

  @NonNull
  public final TextView textViewScale;

  @NonNull
  public final FrameLayout wrapperControls;

  @NonNull
  public final LinearLayout wrapperStates;

  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  private UcropControlsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView controlsShadow,
      @NonNull ImageView imageViewStateAspectRatio, @NonNull ImageView imageViewStateRotate,
      @NonNull ImageView imageViewStateScale, @NonNull LinearLayout layoutAspectRatio,
      @NonNull View layoutRotateWheel, @NonNull View layoutScaleWheel,
      @NonNull LinearLayout stateAspectRatio, @NonNull LinearLayout stateRotate,
      @NonNull LinearLayout stateScale, @NonNull TextView textViewCrop,
      @NonNull TextView textViewRotate, @NonNull TextView textViewScale,
      @NonNull FrameLayout wrapperControls, @NonNull LinearLayout wrapperStates) {
    this.rootView = rootView;
    this.controlsShadow = controlsShadow;
    this.imageViewStateAspectRatio = imageViewStateAspectRatio;
    this.imageViewStateRotate = imageViewStateRotate;
    this.imageViewStateScale = imageViewStateScale;
    this.layoutAspectRatio = layoutAspectRatio;
    this.layoutRotateWheel = layoutRotateWheel;
    this.layoutScaleWheel = layoutScaleWheel;
    this.stateAspectRatio = stateAspectRatio;
    this.stateRotate = stateRotate;
    this.stateScale = stateScale;
    this.textViewCrop = textViewCrop;
    this.textViewRotate = textViewRotate;
    this.textViewScale = textViewScale;
    this.wrapperControls = wrapperControls;
    this.wrapperStates = wrapperStates;
  }

  /**
   * The layout's root, which is the view to add to a hierarchy when the binding was inflated
   * without attaching.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays detached until the caller adds it.
   */
  @NonNull
  public static UcropControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView; a non-null parent still lets the inflater give the root layout params suited
   * to that container.
   */
  @NonNull
  public static UcropControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, and bind
    // needs that root to search its children and to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.ucrop_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, from controls_shadow through wrapper_states, and the
   * first absent one ends the search. rootView must be a RelativeLayout and each found view must
   * match its declared type, or a cast throws ClassCastException.
   */
  @NonNull
  public static UcropControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit; control can leave it normally
    // only through the return at its end, so the code after it runs only on failure.
    missingId: {
      id = R.id.controls_shadow;
      ImageView controlsShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (controlsShadow == null) {
        break missingId;
      }

      id = R.id.image_view_state_aspect_ratio;
      ImageView imageViewStateAspectRatio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateAspectRatio == null) {
        break missingId;
      }

      id = R.id.image_view_state_rotate;
      ImageView imageViewStateRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateRotate == null) {
        break missingId;
      }

      id = R.id.image_view_state_scale;
      ImageView imageViewStateScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateScale == null) {
        break missingId;
      }

      id = R.id.layout_aspect_ratio;
      LinearLayout layoutAspectRatio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAspectRatio == null) {
        break missingId;
      }

      // No cast here, matching the View-typed field.
      id = R.id.layout_rotate_wheel;
      View layoutRotateWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotateWheel == null) {
        break missingId;
      }

      id = R.id.layout_scale_wheel;
      View layoutScaleWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleWheel == null) {
        break missingId;
      }

      id = R.id.state_aspect_ratio;
      LinearLayout stateAspectRatio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateAspectRatio == null) {
        break missingId;
      }

      id = R.id.state_rotate;
      LinearLayout stateRotate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateRotate == null) {
        break missingId;
      }

      id = R.id.state_scale;
      LinearLayout stateScale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateScale == null) {
        break missingId;
      }

      id = R.id.text_view_crop;
      TextView textViewCrop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCrop == null) {
        break missingId;
      }

      id = R.id.text_view_rotate;
      TextView textViewRotate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      id = R.id.text_view_scale;
      TextView textViewScale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.wrapper_controls;
      FrameLayout wrapperControls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapperControls == null) {
        break missingId;
      }

      id = R.id.wrapper_states;
      LinearLayout wrapperStates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapperStates == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view.
      return new UcropControlsBinding((RelativeLayout) rootView, controlsShadow,
          imageViewStateAspectRatio, imageViewStateRotate, imageViewStateScale, layoutAspectRatio,
          layoutRotateWheel, layoutScaleWheel, stateAspectRatio, stateRotate, stateScale,
          textViewCrop, textViewRotate, textViewScale, wrapperControls, wrapperStates);
    }
    // Example: if text_view_rotate is absent, the eleven earlier checks pass, the twelfth breaks
    // with id equal to R.id.text_view_rotate, and getResourceName turns that into a name of the
    // form package:id/text_view_rotate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
