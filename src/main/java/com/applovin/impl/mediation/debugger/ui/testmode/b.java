// The app's click listener that the build merged into the AppLovin package; kind picks the click.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

public final class b implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            // Close icon of the upgrade page: the page's own back handling runs
            ((Activity) target).onBackPressed();
        }
    }
}
