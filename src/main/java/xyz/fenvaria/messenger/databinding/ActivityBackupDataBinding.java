/*
 * Binds the activity_backup_data layout. inflate builds the view tree, and bind looks up its 13
 * required child views by id in a fixed order before passing them to the private constructor,
 * which stores them as public final fields. The first id not found ends binding with a
 * NullPointerException carrying that id's resource name. The root is returned by getRoot as a
 * RelativeLayout.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ActivityBackupDataBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; a layout whose root is another type
   * fails binding with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flDottedLine;

  /**
   * Declared as plain ImageView, unlike ivBackupDataBack, so the cast in bind accepts any
   * ImageView subclass under this id.
   */
  public final ImageView ivBackupClose;

  public final AppCompatImageView ivBackupDataBack;

  public final ImageView ivBackupIcon;

  public final LinearLayout llBackupRestoreBtn;

  public final LinearLayout llBackupShowContainer;

  public final LinearLayout llBackupStartBtn;

  public final LinearLayout llBackupToolbar;

  public final LinearLayout llBackupUpload;

  public final ProgressBar pbBackupProgress;

  public final TextView tvBackupFinish;

  public final TextView tvBackupStartTitle;

  public final TextView tvBackupTimestamp;

  private ActivityBackupDataBinding(RelativeLayout rootView, FrameLayout flDottedLine,
      ImageView ivBackupClose, AppCompatImageView ivBackupDataBack, ImageView ivBackupIcon,
      LinearLayout llBackupRestoreBtn, LinearLayout llBackupShowContainer,
      LinearLayout llBackupStartBtn, LinearLayout llBackupToolbar, LinearLayout llBackupUpload,
      ProgressBar pbBackupProgress, TextView tvBackupFinish, TextView tvBackupStartTitle,
      TextView tvBackupTimestamp) {
    this.rootView = rootView;
    this.flDottedLine = flDottedLine;
    this.ivBackupClose = ivBackupClose;
    this.ivBackupDataBack = ivBackupDataBack;
    this.ivBackupIcon = ivBackupIcon;
    this.llBackupRestoreBtn = llBackupRestoreBtn;
    this.llBackupShowContainer = llBackupShowContainer;
    this.llBackupStartBtn = llBackupStartBtn;
    this.llBackupToolbar = llBackupToolbar;
    this.llBackupUpload = llBackupUpload;
    this.pbBackupProgress = pbBackupProgress;
    this.tvBackupFinish = tvBackupFinish;
    this.tvBackupStartTitle = tvBackupStartTitle;
    this.tvBackupTimestamp = tvBackupTimestamp;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no parent
   * layout params.
   */
  public static ActivityBackupDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBackupDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, which bind needs;
    // attaching is done through addView instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_backup_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the root already attached to parent.
    return bind(root);
  }

  /**
   * The order of lookups below decides which id is reported when several are missing. For example,
   * with both iv_backup_icon and tv_backup_timestamp absent, the message names iv_backup_icon,
   * because it is checked fourth and breaks out first.
   */
  public static ActivityBackupDataBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break lands after this block with id set to the failing lookup; the return inside the
    // block is the only way to skip the throw.
    missingId: {
      id = R.id.fl_dotted_line;
      FrameLayout flDottedLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_backup_close;
      ImageView ivBackupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackupClose == null) {
        break missingId;
      }

      id = R.id.iv_backup_data_back;
      AppCompatImageView ivBackupDataBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackupDataBack == null) {
        break missingId;
      }

      id = R.id.iv_backup_icon;
      ImageView ivBackupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackupIcon == null) {
        break missingId;
      }

      id = R.id.ll_backup_restore_btn;
      LinearLayout llBackupRestoreBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupRestoreBtn == null) {
        break missingId;
      }

      id = R.id.ll_backup_show_container;
      LinearLayout llBackupShowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupShowContainer == null) {
        break missingId;
      }

      id = R.id.ll_backup_start_btn;
      LinearLayout llBackupStartBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupStartBtn == null) {
        break missingId;
      }

      id = R.id.ll_backup_toolbar;
      LinearLayout llBackupToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupToolbar == null) {
        break missingId;
      }

      id = R.id.ll_backup_upload;
      LinearLayout llBackupUpload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackupUpload == null) {
        break missingId;
      }

      id = R.id.pb_backup_progress;
      ProgressBar pbBackupProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbBackupProgress == null) {
        break missingId;
      }

      id = R.id.tv_backup_finish;
      TextView tvBackupFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupFinish == null) {
        break missingId;
      }

      id = R.id.tv_backup_start_title;
      TextView tvBackupStartTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_backup_timestamp;
      TextView tvBackupTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTimestamp == null) {
        break missingId;
      }

      // Reached only after all 13 lookups returned non-null; the root cast happens here, after the
      // child lookups.
      return new ActivityBackupDataBinding((RelativeLayout) rootView, flDottedLine, ivBackupClose,
          ivBackupDataBack, ivBackupIcon, llBackupRestoreBtn, llBackupShowContainer, llBackupStartBtn,
          llBackupToolbar, llBackupUpload, pbBackupProgress, tvBackupFinish, tvBackupStartTitle,
          tvBackupTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
