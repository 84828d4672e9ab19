package listeners;

import java.util.Map;

import tracking.PurchaseEvent;

/**
 * Receives what EventTracker tracks: the events (its eventListeners), and purchases and consent
 * results (its trackerListeners). A listener takes the kinds it handles.
 */
public interface AnalyticsListener {
    void sendEvent(String eventId, Map<String, Object> parameters);

    default void onPurchaseEvent(PurchaseEvent event) {
    }

    default void onUmpHandled() {
    }
}
