/*
 * Requests the permissions in its extra on first creation, then answers with RESULT_OK only if
 * every one came back granted and finishes. Denied permissions for which the system no longer
 * offers a rationale are handed on to RuntimePermissionGuideActivity, started without a transition
 * just before this activity closes.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

// Asks for the runtime permissions in its "permissions" extra. Permissions the user has refused for
// good lead to the guide that explains how to allow them in settings.
public class RuntimePermissionRequestActivity extends AppCompatActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With nothing to ask for it closes at once without calling setResult, so the caller gets
        // the default canceled result.
        if (permissions == null || permissions.length == 0) {
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> refused = new ArrayList<>();
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // Denied with no rationale to show is taken as refused for good; a denied
                // permission that still has a rationale is left out of the guide.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    refused.add(permissions[i]);
                }
            }
        }
        // The result is set before finish so the caller receives it.
        setResult(allGranted ? RESULT_OK : RESULT_CANCELED);
        if (!refused.isEmpty()) {
            startActivity(new Intent(this, RuntimePermissionGuideActivity.class)
                    .putExtra(RuntimePermissionGuideActivity.EXTRA_PERMISSION_GROUPS, refused));
            overridePendingTransition(0, 0);
        }
        finish();
    }
}
