package events;

/**
 * The event the conversation list subscribes to as initialTransactionEnd (AppEventBusIndex).
 */
public class TransactionEndEvent {
}
