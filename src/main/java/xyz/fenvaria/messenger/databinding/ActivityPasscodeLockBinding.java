/*
 * Gives typed access to the activity_passcode_lock layout. It holds a TitleBar, header and error
 * text views, a password EditText, two buttons, a DialPadView, a plain View and a RelativeLayout.
 * inflate builds the tree and passes its root to bind. bind looks up these nine children by id in
 * a fixed order and constructs the binding only after all are found. The first missing child stops
 * binding with a NullPointerException naming its id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import xyz.fenvaria.messenger.R;

public final class ActivityPasscodeLockBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root class fails with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnForgot;

  public final ImageButton btnRemove;

  public final DialPadView dialpad;

  /**
   * Typed only as View, so callers get no subclass methods from it without a cast.
   */
  public final View line;

  public final EditText passwordEntry;

  public final RelativeLayout rlEntry;

  public final TitleBar toolbar;

  public final TextView tvErrorTip;

  public final TextView tvHeader;

  private ActivityPasscodeLockBinding(RelativeLayout rootView, Button btnForgot,
      ImageButton btnRemove, DialPadView dialpad, View line, EditText passwordEntry,
      RelativeLayout rlEntry, TitleBar toolbar, TextView tvErrorTip, TextView tvHeader) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.btnRemove = btnRemove;
    this.dialpad = dialpad;
    this.line = line;
    this.passwordEntry = passwordEntry;
    this.rlEntry = rlEntry;
    this.toolbar = toolbar;
    this.tvErrorTip = tvErrorTip;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasscodeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasscodeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so root is the layout's own top view, which bind needs. A
    // true flag then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_passcode_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasscodeLockBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_forgot;
      Button btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.dialpad;
      DialPadView dialpad = ViewBindings.findChildViewById(rootView, id);
      if (dialpad == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, so R.id.passwordEntry must match that
      // exact spelling in the layout.
      id = R.id.passwordEntry;
      EditText passwordEntry = ViewBindings.findChildViewById(rootView, id);
      if (passwordEntry == null) {
        break missingId;
      }

      id = R.id.rl_entry;
      RelativeLayout rlEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlEntry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ActivityPasscodeLockBinding((RelativeLayout) rootView, btnForgot, btnRemove,
          dialpad, line, passwordEntry, rlEntry, toolbar, tvErrorTip, tvHeader);
    }
    // id holds the failed lookup. For example, with tv_header missing, eight lookups pass and the
    // message names it as package:id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
