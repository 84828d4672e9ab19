// Stand-in for zhpan's DrawableIndicator: draws one drawable per page, the checked one for the current page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {
    private Drawable normal;
    private Drawable checked;
    private int normalWidth, normalHeight, checkedWidth, checkedHeight;
    private int gap;
    private int pageSize;
    private int current;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
    }

    public void setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        int height = Math.max(normalHeight, checkedHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        int maxHeight = Math.max(normalHeight, checkedHeight);
        for (int i = 0; i < pageSize; i++) {
            boolean isChecked = i == current;
            Drawable d = isChecked ? checked : normal;
            int w = isChecked ? checkedWidth : normalWidth;
            int h = isChecked ? checkedHeight : normalHeight;
            int top = getPaddingTop() + (maxHeight - h) / 2;
            if (d != null) {
                d.setBounds(x, top, x + w, top + h);
                d.draw(canvas);
            }
            x += w + gap;
        }
    }
}
