/*
 * Handles the result of a purchases query, merging it with a purchase list captured in the
 * constructor. If the stored BillingResult has a non-zero response code, it posts an error
 * callback to the controller's main handler and stops. Otherwise it posts the merged ProductInfo
 * to the listener on that handler. It then collects the tokens of every unacknowledged purchase
 * from both lists and, when there are any, passes them to a DispatchRunnable on a new thread.
 */
package app.license;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.welvelix.license.business.IabController;

import app.font.DispatchRunnable;
import app.listeners.TaskRunnable;
import billing.ProductInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PurchaseUpdateListener implements PurchasesResponseListener {

    public final IabController controller;
    public final BillingResult billingResult;
    public final IabController.ProductInfoCallback listener;
    /**
     * Purchases captured earlier, merged with the list delivered to the callback.
     */
    public final List purchases;

    public PurchaseUpdateListener(IabController controller, BillingResult billingResult, IabController.ProductInfoCallback listener, List purchases) {
        this.controller = controller;
        this.billingResult = billingResult;
        this.listener = listener;
        this.purchases = purchases;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult2, List list) {
        IabController controller = this.controller;
        BillingResult billingResult = this.billingResult;
        IabController.ProductInfoCallback listener = this.listener;
        List purchases = this.purchases;

        Objects.requireNonNull(controller);

        // Checks the result captured at construction, not the billingResult2 passed to this
        // callback.
        if (billingResult.getResponseCode() != 0) {
            controller.mainHandler.post(new IabErrorCallbackRunnable(listener, 1));
            return;
        }

        ProductInfo purchaseHistoryRecordWrapper = new ProductInfo(list, purchases);
        controller.mainHandler.post(new TaskRunnable(listener, purchaseHistoryRecordWrapper, 14));

        // Tokens from the stored list come first, then those from the new list; duplicates are
        // kept.
        ArrayList pendingPurchases = new ArrayList();

        for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
            Purchase purchase = (Purchase) iterator.next();
            if (!purchase.isAcknowledged()) {
                pendingPurchases.add(purchase.getPurchaseToken());
            }
        }
        for (Iterator iterator2 = list.iterator(); iterator2.hasNext(); ) {
            Purchase purchase2 = (Purchase) iterator2.next();
            if (!purchase2.isAcknowledged()) {
                pendingPurchases.add(purchase2.getPurchaseToken());
            }
        }
        // No thread starts when every purchase is acknowledged.
        if (pendingPurchases.size() > 0) {
            new Thread(new DispatchRunnable(controller, pendingPurchases, 22)).start();
        }
    }
}
