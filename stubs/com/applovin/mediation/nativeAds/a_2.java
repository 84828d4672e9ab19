// Stand-in for a listener the build merged into the AppLovin package; what its kind does for the app is not known.
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 6 is the "manage subscription" button of the upgrade page; what it opens is not known
    @Override
    public void onClick(View view) {
    }
}
