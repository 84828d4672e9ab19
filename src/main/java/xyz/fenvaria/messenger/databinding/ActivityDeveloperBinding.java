/*
 * Gives typed access to the views of the activity_developer layout. Either inflate overload builds
 * the tree from that layout and passes its root to bind, and bind can also be called alone on a
 * tree inflated elsewhere. bind looks up eight children by id in a fixed order. It calls the
 * private constructor only after all of them are found, so each public field of a returned
 * instance is non-null. The first missing child stops binding with a NullPointerException naming
 * its id, and no instance is made.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welvelix.common.ui.torvetor.TorveTor;

import xyz.fenvaria.messenger.R;

public final class ActivityDeveloperBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given view to LinearLayout, so a root of
   * any other class fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView aboutIvBack;

  public final RelativeLayout aboutRlTopBar;

  public final LinearLayout llSettingBasic;

  public final LinearLayout llSettingPushNotification;

  public final LinearLayout llSettingResource;

  public final TorveTor tlvCommon;

  public final TorveTor tlvFeatures;

  public final TorveTor tlvInfos;

  private ActivityDeveloperBinding(LinearLayout rootView, ImageView aboutIvBack,
      RelativeLayout aboutRlTopBar, LinearLayout llSettingBasic,
      LinearLayout llSettingPushNotification, LinearLayout llSettingResource,
      TorveTor tlvCommon, TorveTor tlvFeatures, TorveTor tlvInfos) {
    this.rootView = rootView;
    this.aboutIvBack = aboutIvBack;
    this.aboutRlTopBar = aboutRlTopBar;
    this.llSettingBasic = llSettingBasic;
    this.llSettingPushNotification = llSettingPushNotification;
    this.llSettingResource = llSettingResource;
    this.tlvCommon = tlvCommon;
    this.tlvFeatures = tlvFeatures;
    this.tlvInfos = tlvInfos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is left to the
    // step below so that the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.about_iv_back;
      ImageView aboutIvBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutIvBack == null) {
        break missingId;
      }

      id = R.id.about_rl_top_bar;
      RelativeLayout aboutRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutRlTopBar == null) {
        break missingId;
      }

      id = R.id.ll_setting_basic;
      LinearLayout llSettingBasic = ViewBindings.findChildViewById(rootView, id);
      if (llSettingBasic == null) {
        break missingId;
      }

      id = R.id.ll_setting_push_notification;
      LinearLayout llSettingPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (llSettingPushNotification == null) {
        break missingId;
      }

      id = R.id.ll_setting_resource;
      LinearLayout llSettingResource = ViewBindings.findChildViewById(rootView, id);
      if (llSettingResource == null) {
        break missingId;
      }

      id = R.id.tlv_common;
      TorveTor tlvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tlvCommon == null) {
        break missingId;
      }

      id = R.id.tlv_features;
      TorveTor tlvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tlvFeatures == null) {
        break missingId;
      }

      id = R.id.tlv_infos;
      TorveTor tlvInfos = ViewBindings.findChildViewById(rootView, id);
      if (tlvInfos == null) {
        break missingId;
      }

      return new ActivityDeveloperBinding((LinearLayout) rootView, aboutIvBack, aboutRlTopBar,
          llSettingBasic, llSettingPushNotification, llSettingResource, tlvCommon, tlvFeatures,
          tlvInfos);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tlv_common and tlv_infos are both absent, only tlv_common is named, as a resource name of
    // the form package:id/tlv_common.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
