package xyz.fenvaria.messenger.shared.util.billing

/**
 * A product Play Billing says the user has bought.
 */
data class ProductPurchased(val productId: String)
