// Stand-in for a renamed datatransport internal: an event to store for upload.
package events;

public final class EventRecord {
    public final String transportName;
    public final byte[] payload;

    public EventRecord(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }
}
