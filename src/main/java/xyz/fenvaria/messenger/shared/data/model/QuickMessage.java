/*
 * Carries one quick-reply page between components as a Parcelable: the sender name, numbers, image
 * URL, timestamp and the unseen message's id. The Parcel constructor and writeToParcel handle the
 * same five fields in the same order, and CREATOR rebuilds instances from that form.
 */
package xyz.fenvaria.messenger.shared.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of the quick-reply popup: the sender and the newest unseen message it sent.
 */
public class QuickMessage implements Parcelable {

    private String name;
    private String phoneNumbers;
    private String imageUrl;
    private long timestamp;
    private long unSeenMessageId;

    public QuickMessage() {
    }

    /**
     * Must read in the exact order writeToParcel writes, three strings and then two longs. A
     * mismatch shifts every later field.
     */
    protected QuickMessage(Parcel in) {
        name = in.readString();
        phoneNumbers = in.readString();
        imageUrl = in.readString();
        timestamp = in.readLong();
        unSeenMessageId = in.readLong();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public and
     * be named CREATOR.
     */
    public static final Creator<QuickMessage> CREATOR = new Creator<QuickMessage>() {
        @Override
        public QuickMessage createFromParcel(Parcel in) {
            return new QuickMessage(in);
        }

        @Override
        public QuickMessage[] newArray(int size) {
            return new QuickMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumbers);
        dest.writeString(imageUrl);
        dest.writeLong(timestamp);
        dest.writeLong(unSeenMessageId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPhoneNumbers() { return phoneNumbers; }
    public void setPhoneNumbers(String phoneNumbers) { this.phoneNumbers = phoneNumbers; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public long getUnSeenMessageId() { return unSeenMessageId; }
    public void setUnSeenMessageId(long unSeenMessageId) { this.unSeenMessageId = unSeenMessageId; }

    /** More than one number makes a group, as for a conversation. */
    public boolean isGroup() {
        // Uses the same comma test as Conversation.isGroup: "5551234,5559876" is a group, while
        // one number or null is not.
        return phoneNumbers != null && phoneNumbers.contains(",");
    }
}
