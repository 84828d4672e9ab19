/*
 * Plain holder for one row of the folder table: a name, a priority and the four colour columns
 * held as a ColorSet.
 */
package xyz.fenvaria.messenger.shared.data.model;

import xyz.fenvaria.messenger.shared.data.ColorSet;

/**
 * A user folder (tab) of conversations; folders are listed by ascending priority.
 */
public class Folder {

    private long id;
    private String name;
    private int priority;
    /**
     * Starts as a fresh ColorSet, so a folder built without setColors still has one.
     */
    private ColorSet colors = new ColorSet();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }

    public ColorSet getColors() { return colors; }
    public void setColors(ColorSet colors) { this.colors = colors; }
}
