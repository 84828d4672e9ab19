/*
 * Plain holder for one row of the contact table, with getters and setters that only store and
 * return. TYPE_PERSON and TYPE_GROUP are the values kept in type, which maps to the contact_type
 * column.
 */
package xyz.fenvaria.messenger.shared.data.model;

import xyz.fenvaria.messenger.shared.data.ColorSet;

/**
 * A phone contact (or a contact group, whose numbers are comma separated) as stored by the app.
 */
public class Contact {

    public static final int TYPE_PERSON = 0;
    public static final int TYPE_GROUP = 1;

    private long id;
    private String phoneNumber;
    private String idMatcher;
    private String name;
    /**
     * Starts as a fresh ColorSet, so getColors is non-null unless setColors(null) is called.
     */
    private ColorSet colors = new ColorSet();
    /**
     * A contact counts as a person until setType says otherwise.
     */
    private int type = TYPE_PERSON;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getIdMatcher() { return idMatcher; }
    public void setIdMatcher(String idMatcher) { this.idMatcher = idMatcher; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public ColorSet getColors() { return colors; }
    public void setColors(ColorSet colors) { this.colors = colors; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
