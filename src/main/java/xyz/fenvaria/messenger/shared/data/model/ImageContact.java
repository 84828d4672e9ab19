package xyz.fenvaria.messenger.shared.data.model;

/**
 * A contact together with the URI of its photo, if it has one.
 */
public class ImageContact extends Contact {

    private String image;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
