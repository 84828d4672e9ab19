/*
 * Queries for a recipient span's start, end, label, value, entry and active flag, plus a label
 * setter.
 */
package spans;

import ui.avatar.RecipientEntry;

public interface SpanData {

    long getStart();

    long getEnd();

    CharSequence getLabel();

    void setLabel(String label);

    RecipientEntry getEntry();

    CharSequence getValue();

    boolean isActive();
}
