// The app's runnable that the build merged into the AppLovin package: a failed purchase reaches its
// listener on the main thread.
package com.applovin.impl.sdk;

import com.welvelix.license.business.IabController;

public final class w_2 implements Runnable {
    private final Object target;
    private final int value;
    private final int kind;

    public w_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((IabController.PurchaseListener) target).onPurchaseFailure(value);
        }
    }
}
