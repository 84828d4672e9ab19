// Stand-in for futuremind's recyclerview-fastscroll FastScroller: a draggable handle that scrolls a RecyclerView.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

import fastscroll.ScrollerTouchListener;
import fastscroll.SectionNamer;

public class FastScroller extends LinearLayout {
    public final View handle;
    public ScrollerViewProvider viewProvider;
    public SectionNamer titleProvider;
    public boolean manuallyChangingPosition;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(false);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        // Unlike the library's FastScroller, which also shows a section-title bubble and reads its
        // colours from layout attributes, this stub adds only a fixed gray handle and ignores the
        // attributes.
        addView(handle, new LayoutParams((int) (6 * density), (int) (40 * density)));
        viewProvider = new ScrollerViewProvider(handle);
        handle.setOnTouchListener(new ScrollerTouchListener(this));
    }

    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (manuallyChangingPosition) return;
                int offset = isVertical() ? rv.computeVerticalScrollOffset() : rv.computeHorizontalScrollOffset();
                int extent = isVertical() ? rv.computeVerticalScrollExtent() : rv.computeHorizontalScrollExtent();
                int range = isVertical() ? rv.computeVerticalScrollRange() : rv.computeHorizontalScrollRange();
                setScrollerPosition(range > extent ? offset / (float) (range - extent) : 0f);
            }
        });
    }

    public void setSectionTitleProvider(SectionNamer titleProvider) {
        this.titleProvider = titleProvider;
    }

    /** Moves the handle to a fraction (0..1) of the track. */
    public void setScrollerPosition(float relativePos) {
        float pos = Math.max(0f, Math.min(1f, relativePos));
        if (isVertical()) handle.setY(pos * (getHeight() - handle.getHeight()));
        else handle.setX(pos * (getWidth() - handle.getWidth()));
    }

    /** Scrolls the RecyclerView to the item at a fraction (0..1) of its items. */
    public void setRecyclerViewPosition(float relativePos) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) return;
        int target = Math.max(0, Math.min(count - 1, (int) (relativePos * count)));
        recyclerView.scrollToPosition(target);
    }
}
