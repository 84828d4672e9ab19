/*
 * Plain holder for one row of the template table. The constructor sets only text, leaving id and
 * priority at 0 until their setters are called.
 */
package xyz.fenvaria.messenger.shared.data.model;

/**
 * A quick response; templates are listed by ascending priority.
 */
public class Template {

    private long id;
    private String text;
    private int priority;

    public Template(String text) {
        this.text = text;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
}
