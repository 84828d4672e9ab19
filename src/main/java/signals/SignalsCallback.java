/*
 * Receives either the collected signal string or an error message.
 */
package signals;

public interface SignalsCallback {

    void onSignalsCollected(String signals);
    void onSignalsCollectionFailed(String errorMessage);
}
