/*
 * Holds the values a recipient span reports, copied from the RecipientEntry at construction; only
 * label and active can change afterward.
 */
package spans;

import android.text.TextUtils;

import ui.avatar.RecipientEntry;

public class SpanState implements SpanData {
    public final CharSequence title, value;
    public final long start, end;
    public final RecipientEntry source;
    public boolean active = false;
    public CharSequence label;

    public SpanState(RecipientEntry entry) {
        title = entry.displayName;
        // The value is the trimmed destination, while start and end take the entry's contact id
        // and data id.
        value = entry.destination.trim();
        start = entry.contactIdLong;
        end = entry.dataId;
        source = entry;
    }

    public RecipientEntry getEntry() {
        return source;
    }

    /**
     * Null or empty labels are stored as given, and any other label is trimmed, so "  Work "
     * becomes "Work".
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            this.label = label;
        } else {
            this.label = label.trim();
        }
    }

    public long getStart() {
        return start;
    }

    public boolean isActive() {
        return active;
    }

    public CharSequence getLabel() {
        // Without a label, the untrimmed destination is returned rather than the trimmed value.
        return TextUtils.isEmpty(label) ? source.destination : label;
    }

    public long getEnd() {
        return end;
    }

    public CharSequence getValue() {
        return value;
    }

    public String toString() {
        return title + " <" + value + ">";
    }
}
