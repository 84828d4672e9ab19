/*
 * Reports a Misc billing error to a SKU-details callback when run. Case 0 and the default branch
 * do the same thing, so any type value gives this one result.
 */
package app.license;

import com.welvelix.license.business.IabController;

public final class IabErrorRunnable implements Runnable {

    public final int type;
    public final IabController.SkuDetailsCallback callback;

    public IabErrorRunnable(IabController.SkuDetailsCallback listener, int type) {
        this.type = type;
        this.callback = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
            default:
                callback.onError(IabController.BillingError.Misc);
                return;
        }
    }
}
