/*
 * Checks Play Billing for owned purchases when the service starts. onStartCommand builds one
 * BillingClient and connects. Once setup succeeds, in-app products and then subscriptions are
 * queried in sequence, and the first owned product of the combined list goes to handleBestProduct
 * before the service stops itself. A failed setup or a disconnect also ends the service, and
 * onDestroy closes the connection.
 */
package xyz.fenvaria.messenger.shared.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.license.LicenseManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.welvelix.license.business.model.LicenseSourceType
import com.welvelix.license.business.model.LicenseStatus
import xyz.fenvaria.messenger.shared.util.billing.ProductPurchased

/**
 * Asks Play Billing what the user has bought and hands the best purchase to the subclass: a
 * one-off product before a subscription. Stops once the answer is handled, or when billing can't
 * be reached.
 */
abstract class SimpleSubscriptionCheckService : Service() {

    /**
     * Set on the first start. While it is non-null, later starts return at once, so each service
     * instance runs one connection and one query chain.
     */
    private var billingClient: BillingClient? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (billingClient != null) {
            return START_NOT_STICKY
        }
        // The purchases-updated listener ignores updates, because only the query results below are
        // read. Pending one-time purchases are enabled because the billing library requires it to
        // build a client.
        val client = BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    stopSelf()
                    return
                }
                // The subscription query starts only inside the in-app callback, so in-app
                // products come first in inApp + subs. An owned one-off product therefore wins
                // over an owned subscription.
                queryPurchased(client, BillingClient.ProductType.INAPP) { inApp ->
                    queryPurchased(client, BillingClient.ProductType.SUBS) { subs ->
                        (inApp + subs).firstOrNull()?.let { handleBestProduct(it) }
                        // Runs whether or not anything was found. With both lists empty,
                        // handleBestProduct is never called.
                        stopSelf()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                stopSelf()
            }
        })
        return START_NOT_STICKY
    }

    private fun queryPurchased(client: BillingClient, type: String, then: (List<ProductPurchased>) -> Unit) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            val bought = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only fully purchased entries count, so pending ones are dropped. One purchase
                // can list several products, and each becomes its own ProductPurchased.
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .flatMap { it.products }
                    .map { ProductPurchased(it) }
            } else {
                // A failed query counts as no purchases, so the chain still reaches stopSelf.
                emptyList()
            }
            then(bought)
        }
    }

    abstract fun handleBestProduct(best: ProductPurchased)

    /** Keeps the lifetime purchase as the pro lifetime licence. */
    fun writeLifetimeSubscriber() {
        LicenseManager.getInstance(this)
            .saveLicense(LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK))
    }

    override fun onDestroy() {
        // billingClient is null only when onStartCommand never ran.
        billingClient?.endConnection()
        super.onDestroy()
    }
}
