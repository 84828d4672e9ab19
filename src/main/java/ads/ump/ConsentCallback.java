package ads.ump;

/**
 * Receives the progress of the consent flow.
 */
public interface ConsentCallback {

    /**
     * Called once the consent information is available, before the flow completes.
     */
    default void onNetworkRequestComplete() {
    }

    /**
     * Called last. The fast path in handleUmp calls it right after onNetworkRequestComplete.
     */
    void onComplete();
}
