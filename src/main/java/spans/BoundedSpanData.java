/*
 * Span data that can also report its bounds as a Rect.
 */
package spans;

import android.graphics.Rect;

public interface BoundedSpanData extends SpanData {
    Rect getBounds2();
}
