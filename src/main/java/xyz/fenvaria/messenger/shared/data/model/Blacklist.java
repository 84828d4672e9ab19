package xyz.fenvaria.messenger.shared.data.model;

/**
 * A blocked number, or a keyword (phrase) that blocks any message containing it.
 * A keyword-only entry keeps an empty phone number.
 */
public class Blacklist {

    private long id;
    private String phoneNumber = "";
    private String phrase;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getPhrase() { return phrase; }
    public void setPhrase(String phrase) { this.phrase = phrase; }
}
