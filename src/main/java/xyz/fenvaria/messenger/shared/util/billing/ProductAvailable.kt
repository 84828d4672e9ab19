package xyz.fenvaria.messenger.shared.util.billing

/**
 * A product Play Billing offers for sale.
 */
data class ProductAvailable(val productId: String)
