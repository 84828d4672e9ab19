// Stand-in for Facebook's OnDeviceProcessingManager: only its instance, and its class as a crash-shield key, are used.
package ondevice;

public final class EventSender {
    public static final EventSender instance = new EventSender();

    private EventSender() {}
}
