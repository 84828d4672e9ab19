/*
 * Image span for a recipient that draws the given drawable and passes every SpanData query and
 * label change to a SpanState built from the entry. Its bounds are the drawable's current bounds,
 * so they follow any later setBounds on that drawable.
 */
package spans;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import ui.avatar.RecipientEntry;

public class ImageSpanData extends ImageSpan implements BoundedSpanData {
    public final SpanState data;

    public ImageSpanData(Drawable drawable, RecipientEntry entry, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.data = new SpanState(entry);
    }

    public RecipientEntry getEntry() {
        return data.getEntry();
    }

    public Rect getBounds2() {
        return getDrawable().getBounds();
    }

    public void setLabel(String label) {
        data.setLabel(label);
    }

    public long getStart() {
        return data.getStart();
    }

    public boolean isActive() {
        return data.isActive();
    }

    public CharSequence getLabel() {
        return data.getLabel();
    }

    public long getEnd() {
        return data.getEnd();
    }

    public CharSequence getValue() {
        return data.getValue();
    }

    /**
     * The text form follows SpanState: the display name, then the trimmed destination in angle
     * brackets.
     */
    public String toString() {
        return data.toString();
    }
}
