// The app's activity-result callback that the build merged into the AppLovin package.
package com.applovin.impl.sdk.ad;

import androidx.activity.result.ActivityResultCallback;

import app.activity.BaseActivity;

public final class k_2 implements ActivityResultCallback<Boolean> {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean result) {
        if (kind == 4) {
            // A runtime-permission answer goes back to the activity that asked
            BaseActivity.dispatchPermissionResult((BaseActivity) target, result);
        }
    }
}
