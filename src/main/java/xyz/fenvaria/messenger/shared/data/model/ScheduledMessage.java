package xyz.fenvaria.messenger.shared.data.model;

/**
 * A message to be sent at a given time.
 */
public class ScheduledMessage {

    private long timestamp;

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
