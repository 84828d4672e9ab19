/*
 * Sends a Misc billing error to a SKU-details callback when run. The switch maps case 0 and every
 * other type value to that same call, so the type never changes the result.
 */
package app.license;

import com.welvelix.license.business.IabController;

public final class IabErrorTask implements Runnable {

    public final int type;
    public final IabController.SkuDetailsCallback callback;

    public IabErrorTask(IabController.SkuDetailsCallback listener, int type) {
        this.type = type;
        this.callback = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
            default:
                callback.onError(IabController.BillingError.Misc);
                return;
        }
    }
}
