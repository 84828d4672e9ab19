package tracking;

/** A purchase as the analytics listeners get it: the price paid (0 for a free trial) and its estimate. */
public class PurchaseEvent {
    public final String currencyCode;
    public final double price;
    public final String sku;
    public final String iapType;
    public final boolean isFreeTrial;
    public final double estimatedPrice;

    public PurchaseEvent(String currencyCode, double price, String sku, String iapType, boolean isFreeTrial, double estimatedPrice) {
        this.currencyCode = currencyCode;
        this.price = price;
        this.sku = sku;
        this.iapType = iapType;
        this.isFreeTrial = isFreeTrial;
        this.estimatedPrice = estimatedPrice;
    }
}
