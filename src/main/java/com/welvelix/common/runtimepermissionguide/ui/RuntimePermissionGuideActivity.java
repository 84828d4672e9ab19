/*
 * Reads a list of permission names from its intent extra, turns each into the label the system
 * shows for it, and puts the labels, joined by commas, into one dialog. The settings button opens
 * this app's details page in system settings, and however the dialog closes, its dismiss listener
 * finishes the activity, so the activity lives exactly as long as the dialog.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;

// Explains that permissions were refused for good and offers the app's settings page to allow them.
public class RuntimePermissionGuideActivity extends AppCompatActivity {
    public static final String EXTRA_PERMISSION_GROUPS = "permission_groups";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is expected to be a serializable List of permission names, such as the
        // ArrayList that RuntimePermissionRequestActivity passes; when it is absent the list stays
        // null and the message names no permissions.
        @SuppressWarnings("unchecked")
        List<String> permissions = (List<String>) getIntent().getSerializableExtra(EXTRA_PERMISSION_GROUPS);
        List<CharSequence> labels = new ArrayList<>();
        if (permissions != null) {
            PackageManager pm = getPackageManager();
            for (String permission : permissions) {
                try {
                    // Flags of 0 ask for no extra metadata; only the label is needed.
                    PermissionInfo info = pm.getPermissionInfo(permission, 0);
                    labels.add(info.loadLabel(pm));
                } catch (PackageManager.NameNotFoundException e) {
                    // A name the package manager does not know is shown raw, so every entry still
                    // appears in the message.
                    labels.add(permission);
                }
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.th_guide_title)
                .setMessage(getString(R.string.th_guide_runtime_permission, TextUtils.join(", ", labels)))
                .setPositiveButton(R.string.th_open_settings, (dialog, which) -> startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
