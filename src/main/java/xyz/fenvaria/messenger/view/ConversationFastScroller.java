/*
 * Draws an accent-coloured handle and a round bubble over a list and keeps the handle in step with
 * it both ways. List scrolls move the handle, and drags on the strip move the handle and jump the
 * list to the matching item. The shared dragging flag keeps scroll events from moving the handle
 * during a drag, and keeps the idle fade from hiding it. Touches do nothing until setRecyclerView
 * is called.
 */
package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.messenger.databinding.ViewConversationListFastScrollerBinding;

// A fast-scroll handle along the right edge of a list. Dragging it scrolls the list, and while
// dragging a bubble shows the text the adapter gives for the position. It fades out when idle.
public class ConversationFastScroller extends FrameLayout {
    private static final long HIDE_DELAY_MS = 1500;

    /** Implemented by adapters that label positions in the bubble. */
    public interface OnBubbleTextGetter {
        String getTextToShowInBubble(int position);
    }

    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private boolean dragging;
    /**
     * Posted by show after the idle delay; show removes any earlier post first, so only the latest
     * timer fades the handle.
     */
    private final Runnable hideTask = () -> runScrollerTask(this);

    public ConversationFastScroller(Context context) {
        this(context, null);
    }

    public ConversationFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // The theme's accent colours the handle and the bubble; grey is used when the theme lacks
        // it.
        int accent = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true) ? value.data : Color.GRAY;
        ViewConversationListFastScrollerBinding binding = ViewConversationListFastScrollerBinding.inflate(LayoutInflater.from(context), this);
        handle = binding.fastscrollerHandle;
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setColor(accent);
        handleShape.setCornerRadius(dp(3));
        handle.setBackground(handleShape);
        handle.setAlpha(0f);

        bubble = binding.fastscrollerBubble;
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bubble.setGravity(Gravity.CENTER);
        bubble.setMinWidth(dp(56));
        bubble.setMinHeight(dp(56));
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(accent);
        bubbleShape.setCornerRadius(dp(28));
        bubble.setBackground(bubbleShape);
        ((LayoutParams) bubble.getLayoutParams()).setMarginEnd(dp(24));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!dragging && dy != 0) {
                    // The scrollable distance. With a range of 3000 and an extent of 1000 it is
                    // 2000, so an offset of 500 gives a fraction of 0.25. A list that fits on
                    // screen gives 0 and moves nothing.
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    if (range > 0) {
                        moveHandle(rv.computeVerticalScrollOffset() / (float) range);
                        show();
                    }
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Hides the handle once the list has been idle. */
    public static void runScrollerTask(ConversationFastScroller scroller) {
        // A drag in progress keeps the handle visible; the show after release restarts the timer.
        if (!scroller.dragging) {
            scroller.handle.animate().alpha(0f).setDuration(200).start();
        }
    }

    private void show() {
        handle.animate().cancel();
        handle.setAlpha(1f);
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_DELAY_MS);
    }

    private void moveHandle(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        // The handle's top runs from 0 to the height minus the handle height. With 1000 and 100, a
        // fraction of 0.5 puts it at 450.
        float y = clamped * (getHeight() - handle.getHeight());
        handle.setY(y);
        // The bubble's bottom lines up with the handle's bottom but never goes above the top; a
        // 150-high bubble there sits at 400.
        bubble.setY(Math.max(0f, y + handle.getHeight() - bubble.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches more than 16dp left of the handle are not taken, so they reach the list.
                if (event.getX() < handle.getX() - dp(16)) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // A move not begun by an accepted down is ignored. A down falls through to here,
                // so the list jumps on the first touch.
                if (!dragging) {
                    return false;
                }
                // The fraction can fall outside 0 to 1 when the finger leaves the view; moveHandle
                // and scrollTo each clamp it.
                float fraction = event.getY() / getHeight();
                moveHandle(fraction);
                scrollTo(fraction);
                show();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The bubble shows only during a drag; release hides it and restarts the fade
                // timer.
                bubble.setVisibility(GONE);
                show();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float fraction) {
        // An adapter from setAdapter wins over the list's own; with neither, or with no items,
        // nothing scrolls.
        RecyclerView.Adapter<?> listAdapter = adapter != null ? adapter : recyclerView.getAdapter();
        int count = listAdapter != null ? listAdapter.getItemCount() : 0;
        if (count == 0) {
            return;
        }
        // With 40 items, a fraction of 0.5 picks item 20, and a fraction of 1.0 gives 40, which is
        // clamped to 39.
        int position = Math.max(0, Math.min(count - 1, (int) (fraction * count)));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // An offset of 0 puts the chosen item at the top of a linear list; other layout managers
        // only bring it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (listAdapter instanceof OnBubbleTextGetter) {
            String text = ((OnBubbleTextGetter) listAdapter).getTextToShowInBubble(position);
            bubble.setText(text);
            bubble.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        }
    }
}
