// Stand-in for a Facebook SDK internal event-logging helper; only its class is used, as a crash-shield key.
package app.eventlog;

public final class EventLogHelper {
    private EventLogHelper() {}
}
