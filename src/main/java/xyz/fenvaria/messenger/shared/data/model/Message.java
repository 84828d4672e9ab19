/*
 * Plain holder for one row of the message table, with getters and setters that only store and
 * return. type takes one of the TYPE_ constants, and from, color and simPhoneNumber may stay null.
 */
package xyz.fenvaria.messenger.shared.data.model;

/**
 * One message of a conversation: text in data for text/plain, otherwise a URI to the media.
 */
public class Message {

    /**
     * These are the values stored in the type column. Received is 0, so a Message whose type was
     * never set reads as received.
     */
    public static final int TYPE_RECEIVED = 0;
    public static final int TYPE_SENT = 1;
    public static final int TYPE_SENDING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_DELIVERED = 4;
    public static final int TYPE_INFO = 5;

    private long id;
    private long conversationId;
    private int type;
    private String data;
    private long timestamp;
    private String mimeType;
    /**
     * read and seen are separate columns, and setting one does not change the other.
     */
    private boolean read;
    private boolean seen;
    private boolean locked;
    private boolean starred;
    private String from;
    /**
     * Boxed so a message can have no colour of its own; null differs from 0.
     */
    private Integer color;
    /**
     * Starts at -1 rather than 0, so a message whose sending device was never set is told apart
     * from device id 0.
     */
    private long sentDeviceId = -1;
    private String simPhoneNumber;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public long getConversationId() { return conversationId; }
    public void setConversationId(long conversationId) { this.conversationId = conversationId; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public boolean getRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    public boolean getSeen() { return seen; }
    public void setSeen(boolean seen) { this.seen = seen; }

    /** A locked message is kept when old messages are cleaned up. */
    public boolean getLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }

    public boolean getStarred() { return starred; }
    public void setStarred(boolean starred) { this.starred = starred; }

    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }

    public Integer getColor() { return color; }
    public void setColor(Integer color) { this.color = color; }

    public long getSentDeviceId() { return sentDeviceId; }
    public void setSentDeviceId(long sentDeviceId) { this.sentDeviceId = sentDeviceId; }

    public String getSimPhoneNumber() { return simPhoneNumber; }
    public void setSimPhoneNumber(String simPhoneNumber) { this.simPhoneNumber = simPhoneNumber; }
}
