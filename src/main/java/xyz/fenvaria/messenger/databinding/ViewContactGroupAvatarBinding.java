/*
 * Wraps the view_contact_group_avatar layout: a ConstraintLayout root with a left and a right set
 * of card, name text and avatar image, exposed as final fields. inflate builds the layout
 * detached, adds it to parent only on request, and defers to bind. bind finds all six children and
 * constructs the binding only if every one exists. Any missing ID ends in a NullPointerException
 * naming that ID, so a returned binding never holds a null field.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ViewContactGroupAvatarBinding {
  @NonNull
  public final CardView avatarCardViewLeft;

  @NonNull
  public final CardView avatarCardViewRight;

  @NonNull
  public final TextView contactAvatarNameLeft;

  @NonNull
  public final TextView contactAvatarNameRight;

  @NonNull
  public final ImageView ivContactAvatarLeft;

  @NonNull
  public final ImageView ivContactAvatarRight;

  @NonNull
  private final ConstraintLayout rootView;

  private ViewContactGroupAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarCardViewLeft, @NonNull CardView avatarCardViewRight,
      @NonNull TextView contactAvatarNameLeft, @NonNull TextView contactAvatarNameRight,
      @NonNull ImageView ivContactAvatarLeft, @NonNull ImageView ivContactAvatarRight) {
    this.rootView = rootView;
    this.avatarCardViewLeft = avatarCardViewLeft;
    this.avatarCardViewRight = avatarCardViewRight;
    this.contactAvatarNameLeft = contactAvatarNameLeft;
    this.contactAvatarNameRight = contactAvatarNameRight;
    this.ivContactAvatarLeft = ivContactAvatarLeft;
    this.ivContactAvatarRight = ivContactAvatarRight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attachment; the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewContactGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ViewContactGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the inflated root itself; with true it would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_contact_group_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as the card pair, then the name pair, then the image pair, left before right in
   * each, and the first absent view stops the search. rootView must be a ConstraintLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static ViewContactGroupAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarCardViewLeft;
      CardView avatarCardViewLeft = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (avatarCardViewLeft == null) {
        break missingId;
      }

      id = R.id.avatarCardViewRight;
      CardView avatarCardViewRight = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (avatarCardViewRight == null) {
        break missingId;
      }

      id = R.id.contactAvatarNameLeft;
      TextView contactAvatarNameLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarNameLeft == null) {
        break missingId;
      }

      id = R.id.contactAvatarNameRight;
      TextView contactAvatarNameRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarNameRight == null) {
        break missingId;
      }

      id = R.id.ivContactAvatarLeft;
      ImageView ivContactAvatarLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivContactAvatarRight;
      ImageView ivContactAvatarRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatarRight == null) {
        break missingId;
      }

      return new ViewContactGroupAvatarBinding((ConstraintLayout) rootView, avatarCardViewLeft,
          avatarCardViewRight, contactAvatarNameLeft, contactAvatarNameRight, ivContactAvatarLeft,
          ivContactAvatarRight);
    }
    // Example: a layout lacking ivContactAvatarRight passes the first five checks, breaks with id
    // set to R.id.ivContactAvatarRight, and the exception message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
