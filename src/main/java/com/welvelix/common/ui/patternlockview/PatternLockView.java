package com.welvelix.common.ui.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A 3 x 3 grid of dots that the finger joins into a pattern; a dot grows briefly when it joins, and
// the pattern is cleared when the finger lifts.
public class PatternLockView extends View {
    /** Dots per row and per column. */
    public static final int DOT_COUNT = 3;

    /** How a dot is drawn now. */
    public static class DotState {
        public float scale = 1f;
    }

    private final DotState[] dots = new DotState[DOT_COUNT * DOT_COUNT];
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new DotState();
        }
        TypedValue value = new TypedValue();
        int color = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true) ? value.data : 0xFF1E88E5;
        dotPaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(dp(4));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float centerX(int dot) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        return getPaddingLeft() + cell * (dot % DOT_COUNT + 0.5f);
    }

    private float centerY(int dot) {
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
        return getPaddingTop() + cell * (dot / DOT_COUNT + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)), centerX(pattern.get(i)), centerY(pattern.get(i)), linePaint);
        }
        if (!pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < dots.length; i++) {
            canvas.drawCircle(centerX(i), centerY(i), dp(6) * dots[i].scale, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < dots.length; i++) {
                    if (!pattern.contains(i) && Math.hypot(touchX - centerX(i), touchY - centerY(i)) < dp(24)) {
                        pattern.add(i);
                        animateDot(dots[i]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pattern.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void animateDot(DotState dot) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.6f, 1f).setDuration(200);
        animator.addUpdateListener(a -> {
            dot.scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
