/*
 * Reports a Misc billing error to a product-info callback when run. Every type value, 0 included,
 * takes the same branch, so the stored type never changes the outcome.
 */
package app.license;

import com.welvelix.license.business.IabController;

public final class IabErrorCallbackRunnable implements Runnable {

    public final int type;
    public final IabController.ProductInfoCallback callback;

    public IabErrorCallbackRunnable(IabController.ProductInfoCallback listener, int type) {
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
