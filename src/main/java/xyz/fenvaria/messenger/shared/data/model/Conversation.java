/*
 * Plain holder for one row of the conversation table, with a field per column and getters and
 * setters that only store and return. One constructor is empty; the other sets only id, title and
 * phoneNumbers. Besides the stored fields it carries checked for list selection, and isGroup
 * derives group status from the number list.
 */
package xyz.fenvaria.messenger.shared.data.model;

import xyz.fenvaria.messenger.shared.data.ColorSet;

/**
 * A thread with one or more numbers (comma separated in phoneNumbers) and its settings.
 */
public class Conversation {

    private long id;
    /**
     * Starts as a fresh ColorSet, so getColors returns null only after setColors(null).
     */
    private ColorSet colors = new ColorSet();
    /**
     * A plain int, so an unset LED colour reads as 0 rather than null.
     */
    private int ledColor;
    private boolean pinned;
    private boolean read;
    private long timestamp;
    private String title;
    private String phoneNumbers;
    private String snippet;
    private String ringtoneUri;
    private String imageUri;
    private String idMatcher;
    private boolean mute;
    private boolean archive;
    private boolean privateConversation;
    private boolean blocked;
    private boolean fromContact;
    /**
     * Boxed types so they can be null, matching the nullable folder_id and sim_subscription_id
     * columns. Null and 0 are distinct values.
     */
    private Long folderId;
    private Integer simSubscriptionId;
    private String recipientId;
    private String backgroundInfo;
    // selection state of a list row, never stored
    private boolean checked;

    public Conversation() {
    }

    /**
     * Every other field keeps its default: false flags, 0 for ledColor and timestamp, null strings
     * and boxed ids, and a new ColorSet.
     */
    public Conversation(long id, String title, String phoneNumbers) {
        this.id = id;
        this.title = title;
        this.phoneNumbers = phoneNumbers;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public ColorSet getColors() { return colors; }
    public void setColors(ColorSet colors) { this.colors = colors; }

    public int getLedColor() { return ledColor; }
    public void setLedColor(int ledColor) { this.ledColor = ledColor; }

    public boolean getPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }

    public boolean getRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getPhoneNumbers() { return phoneNumbers; }
    public void setPhoneNumbers(String phoneNumbers) { this.phoneNumbers = phoneNumbers; }

    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }

    public String getRingtoneUri() { return ringtoneUri; }
    public void setRingtoneUri(String ringtoneUri) { this.ringtoneUri = ringtoneUri; }

    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }

    public String getIdMatcher() { return idMatcher; }
    public void setIdMatcher(String idMatcher) { this.idMatcher = idMatcher; }

    public boolean getMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }

    public boolean getArchive() { return archive; }
    public void setArchive(boolean archive) { this.archive = archive; }

    /**
     * Reads and writes privateConversation, the field for the private_conversation column.
     */
    public boolean getPrivate() { return privateConversation; }
    public void setPrivate(boolean privateConversation) { this.privateConversation = privateConversation; }

    public boolean getBlocked() { return blocked; }
    public void setBlocked(boolean blocked) { this.blocked = blocked; }

    public boolean isFromContact() { return fromContact; }
    public void setFromContact(boolean fromContact) { this.fromContact = fromContact; }

    public Long getFolderId() { return folderId; }
    public void setFolderId(Long folderId) { this.folderId = folderId; }

    public Integer getSimSubscriptionId() { return simSubscriptionId; }
    public void setSimSubscriptionId(Integer simSubscriptionId) { this.simSubscriptionId = simSubscriptionId; }

    public String getRecipientId() { return recipientId; }
    public void setRecipientId(String recipientId) { this.recipientId = recipientId; }

    public String getBackgroundInfo() { return backgroundInfo; }
    public void setBackgroundInfo(String backgroundInfo) { this.backgroundInfo = backgroundInfo; }

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    /** More than one number makes a group. */
    public boolean isGroup() {
        // For "5551234,5559876" the comma gives true, while a single number or null gives false.
        // Any comma counts, so "5551234," is also a group.
        return phoneNumbers != null && phoneNumbers.contains(",");
    }

    @Override
    public String toString() {
        // Prints only id, title and phoneNumbers; colours, flags and snippet are left out.
        return "Conversation{id=" + id + ", title=" + title + ", phoneNumbers=" + phoneNumbers + "}";
    }
}
