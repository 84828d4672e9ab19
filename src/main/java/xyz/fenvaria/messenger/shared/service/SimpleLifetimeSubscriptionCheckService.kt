/*
 * Checks the best purchased product and calls writeLifetimeSubscriber only when its product id is
 * exactly "lifetime".
 */
package xyz.fenvaria.messenger.shared.service

import xyz.fenvaria.messenger.shared.util.billing.ProductPurchased

class SimpleLifetimeSubscriptionCheckService : SimpleSubscriptionCheckService() {

    override fun handleBestProduct(best: ProductPurchased) {
        if (best.productId == "lifetime") {
            writeLifetimeSubscriber()
        }
    }

}
