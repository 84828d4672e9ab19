/*
 * Draws a solid divider of a set thickness before every list item except the first, either above
 * it (orientation 0) or to its left (orientation 1). getItemOffsets reserves the gap and onDraw
 * paints into it, and both use the same size, so the paint fills exactly the reserved space.
 */
package app.ui.settings;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int orientation;
    /**
     * Shortens the divider at both ends, along its length, by this many pixels.
     */
    public final int inset;

    /**
     * Create a new default divider with the given size and color
     *
     * @param size the size of the divider
     */
    public DividerItemDecoration(int color, int size, int orientation, int inset) {
        paint.setColor(color);
        this.size = size;
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
            parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Adapter position 0 gets no gap, so nothing comes before the first item; orientation
        // values other than 0 or 1 leave every offset at zero.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // orientation 0 puts the divider above an item, 1 to its left
        if (orientation == 0) {
            outRect.top = size;
        } else if (orientation == 1) {
            outRect.left = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State
            state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (orientation == 0) {
                int top = child.getTop() - size;
                // Example: size 2, inset 16 and a child spanning left 0, right 400 and top 100
                // give the rectangle 16, 98, 384, 100.
                c.drawRect(child.getLeft() + inset, top, child.getRight() - inset, child.getTop(), paint);
            } else if (orientation == 1) {
                c.drawRect(child.getLeft() - size, child.getTop() + inset,
                        child.getLeft(), child.getBottom() - inset, paint);
            }
        }
    }

}
