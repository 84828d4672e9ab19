// The app's click listener that the build merged into the AppLovin package; kind picks the click.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

public final class c implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            // Back arrow of the number-location page
            ((Activity) target).finish();
        }
    }
}
