/*
 * Gives typed access to the four views of the activity_developer_online layout: a back image, a
 * title container with its text view, and one TorveTor. The inflate overloads build the tree and
 * pass its root to bind. bind finds each child by id and builds the instance only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityDeveloperOnlineBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be that class.
   */
  private final LinearLayout rootView;

  public final ImageView ivSettingsBack;

  public final RelativeLayout rlTitle;

  public final TorveTor tlvOnline;

  public final TextView tvTitle;

  private ActivityDeveloperOnlineBinding(LinearLayout rootView, ImageView ivSettingsBack,
      RelativeLayout rlTitle, TorveTor tlvOnline, TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.rlTitle = rlTitle;
    this.tlvOnline = tlvOnline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the layout's own root as the view bound
    // below. A true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_developer_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOnlineBinding bind(@NonNull View rootView) {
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

      id = R.id.tlv_online;
      TorveTor tlvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tlvOnline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDeveloperOnlineBinding((LinearLayout) rootView, ivSettingsBack, rlTitle,
          tlvOnline, tvTitle);
    }
    // Lookup order is iv_settings_back, rl_title, tlv_online, tv_title. So if rl_title and
    // tv_title are both absent, only rl_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
