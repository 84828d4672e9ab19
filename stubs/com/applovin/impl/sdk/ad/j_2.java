// Stand-in for a listener the build merged into the AppLovin package; what its kind does for the app is not known.
package com.applovin.impl.sdk.ad;

import androidx.activity.result.ActivityResultCallback;

public final class j_2 implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 6 receives the picked background image; what is done with it is not known
    @Override
    public void onActivityResult(Object result) {
    }
}
