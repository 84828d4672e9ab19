package xyz.fenvaria.messenger.shared.data.model;

/**
 * A number whose conversations belong to the private box.
 */
public class Private {

    private long id;
    private String phoneNumber;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
