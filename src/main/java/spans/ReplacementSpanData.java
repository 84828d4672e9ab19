/*
 * Invisible recipient span: it keeps the same SpanState-backed data as the image span but takes no
 * width and draws nothing, so the text it covers vanishes from the layout while the entry stays
 * attached.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import ui.avatar.RecipientEntry;

public class ReplacementSpanData extends ReplacementSpan implements BoundedSpanData {

    public final SpanState data;

    public ReplacementSpanData(RecipientEntry entry) {
        this.data = new SpanState(entry);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
    }

    /**
     * Reports zero width and leaves fm unchanged, so the covered range adds no horizontal space.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return 0;
    }

    @Override
    public RecipientEntry getEntry() {
        return data.getEntry();
    }

    /**
     * Returns a fresh empty rectangle on each call, so any caller that uses the bounds gets a
     * zero-size area.
     */
    @Override
    public Rect getBounds2() {
        return new Rect(0, 0, 0, 0);
    }

    @Override
    public void setLabel(String label) {
        data.setLabel(label);
    }

    @Override
    public long getStart() {
        return data.getStart();
    }

    @Override
    public boolean isActive() {
        return data.isActive();
    }

    @Override
    public CharSequence getLabel() {
        return data.getLabel();
    }

    @Override
    public long getEnd() {
        return data.getEnd();
    }

    @Override
    public CharSequence getValue() {
        return data.getValue();
    }
}
