/*
 * Plain holder for one row of the scheduled_message table. to maps to the to_numbers column, and
 * the other fields map to columns of the same name. Getters and setters only store and return
 * values, so nothing here checks the time or the numbers.
 */
package xyz.fenvaria.messenger.shared.data.model;

/**
 * A message to be sent to some numbers (comma separated in to) at a given time.
 */
public class ScheduledMessage {

    private long id;
    private String to;
    private String data;
    private String mimeType;
    private long timestamp;
    private String title;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
