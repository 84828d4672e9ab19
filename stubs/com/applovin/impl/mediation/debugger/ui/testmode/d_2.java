// Stand-in for a listener the build merged into the AppLovin package; what its kind does for the app is not known.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 3 is "look up more" on the number-location page; where it leads is not known
    @Override
    public void onClick(View view) {
    }
}
