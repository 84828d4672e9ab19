/*
 * Binds the about screen's layout to typed fields, one for each required view, so callers can
 * reach the back button, top bar, icon and text views without looking them up. inflate builds the
 * view tree and passes it to bind, which finds each child by id and stops at the first one that is
 * absent.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import xyz.fenvaria.messenger.R;

public final class ActivityAboutBinding {
    private final RelativeLayout rootView;

    public final ImageView aboutIvBack;

    public final RelativeLayout aboutRlTopBar;

    public final ImageView ivIcon;

    public final TextView tvAppName;

    public final TextView tvCopyRight;

    public final TextView tvVersion;

    private ActivityAboutBinding(RelativeLayout rootView, ImageView aboutIvBack,
            RelativeLayout aboutRlTopBar, ImageView ivIcon, TextView tvAppName,
            TextView tvCopyRight, TextView tvVersion) {
        this.rootView = rootView;
        this.aboutIvBack = aboutIvBack;
        this.aboutRlTopBar = aboutRlTopBar;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
        this.tvCopyRight = tvCopyRight;
        this.tvVersion = tvVersion;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // With no parent, layout parameters from a container are not applied to the inflated root.
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view by itself. The root is added to parent by hand only
        // when asked, so parent must be non-null in that case, and bind receives the same root
        // either way.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching. A break therefore leaves id naming the first
        // missing view, and the code after the block turns that id into the error message.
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

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_copy_right;
            TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyRight == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a root view of any other type throws
            // ClassCastException.
            return new ActivityAboutBinding((RelativeLayout) rootView, aboutIvBack,
                    aboutRlTopBar, ivIcon, tvAppName, tvCopyRight, tvVersion);
        }
        // getResourceName returns the full package:type/entry form of the id, so the message names
        // the exact view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
