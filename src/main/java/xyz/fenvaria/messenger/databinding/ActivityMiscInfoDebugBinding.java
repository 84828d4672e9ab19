/*
 * Gives typed access to the activity_misc_info_debug layout: a back image, a title container and
 * title text, and one TorveTor. inflate builds the tree and passes its root to bind. bind finds
 * the four children by id and returns an instance only when all are present; a missing child ends
 * in a NullPointerException naming its id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welvelix.common.ui.torvetor.TorveTor;

import xyz.fenvaria.messenger.R;

public final class ActivityMiscInfoDebugBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must keep that class at its top.
   */
  private final LinearLayout rootView;

  public final ImageView ivSettingsBack;

  public final RelativeLayout rlTitle;

  public final TorveTor tlvInfos;

  public final TextView tvTitle;

  private ActivityMiscInfoDebugBinding(LinearLayout rootView, ImageView ivSettingsBack,
      RelativeLayout rlTitle, TorveTor tlvInfos, TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.rlTitle = rlTitle;
    this.tlvInfos = tlvInfos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added by hand at addView.
    View root = inflater.inflate(R.layout.activity_misc_info_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiscInfoDebugBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tlv_infos;
      TorveTor tlvInfos = ViewBindings.findChildViewById(rootView, id);
      if (tlvInfos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMiscInfoDebugBinding((LinearLayout) rootView, ivSettingsBack, rlTitle,
          tlvInfos, tvTitle);
    }
    // Checks run iv_settings_back, rl_title, tlv_infos, tv_title. If both tlv_infos and tv_title
    // are absent, only tlv_infos appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
