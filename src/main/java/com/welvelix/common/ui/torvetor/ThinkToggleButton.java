/*
 * Draws a track whose colour blends from grey to the theme accent as position goes from 0 to 1,
 * and a round thumb whose centre moves along the track with position. turnOn and turnOff set isOn
 * at once, then either animate position over 150 ms or jump to it, and notify the listener only
 * when isOn actually changed. The view holds no touch handling of its own; setClickable only marks
 * it clickable.
 */
package com.welvelix.common.ui.torvetor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

// The maker's on/off switch: a rounded track with a round thumb that slides to the on side.
// It changes only through turnOn and turnOff, and tells its listener when it does.
public class ThinkToggleButton extends View {
    public interface ThinkToggleButtonListener {
        void onToggleButtonSwitched(ThinkToggleButton button, boolean isOn);
    }

    /**
     * Holds the target state at once, even while position is still sliding toward it.
     */
    public boolean isOn;
    private ThinkToggleButtonListener listener;
    /** 0 for off, 1 for on; in between while sliding. */
    private float position;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private static final int OFF_COLOR = 0xFFBDBDBD;

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // Uses the theme's colorAccent when the attribute resolves, following references, and a
        // fixed blue otherwise.
        onColor = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true) ? value.data : 0xFF1E88E5;
        setClickable(true);
    }

    public void setThinkToggleButtonListener(ThinkToggleButtonListener listener) {
        this.listener = listener;
    }

    public void turnOn(boolean animate) {
        setOn(true, animate);
    }

    public void turnOff(boolean animate) {
        setOn(false, animate);
    }

    private void setOn(boolean on, boolean animate) {
        // Computed before the assignment, so calling turnOn on a switch already on redraws but
        // does not notify.
        boolean changed = isOn != on;
        isOn = on;
        if (animator != null) {
            // Cancelling a running slide makes the new one start from where the thumb is now, e.g.
            // from 0.4 back to 0.
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        // A view not attached to a window jumps straight to the target.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(position, target).setDuration(150);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = target;
            invalidate();
        }
        // Called right away, even while the slide is still running.
        if (changed && listener != null) {
            listener.onToggleButtonSwitched(this, on);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 by 28 dp plus padding; resolveSize keeps that within the parent's limits.
        setMeasuredDimension(resolveSize(dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        // The track is 60% of the height and centred; e.g. height 28 gives a track of 16.8 with
        // 5.6 above and below.
        float trackHeight = height * 0.6f;
        rect.set(left, top + (height - trackHeight) / 2, left + width, top + (height + trackHeight) / 2);
        int trackColor = ColorUtils.blendARGB(OFF_COLOR, onColor, position);
        // When enabled the track is drawn at half alpha; disabled it uses one faint grey whatever
        // the state.
        paint.setColor(isEnabled() ? ColorUtils.setAlphaComponent(trackColor, 0x80) : 0x40BDBDBD);
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint);
        float radius = height / 2;
        // The centre runs from left + radius at 0 to left + width - radius at 1; e.g. width 48 and
        // height 28 give radius 14 and, at 0.5, a centre at left + 24.
        float cx = left + radius + (width - 2 * radius) * position;
        // The thumb colour follows isOn and switches at once, not gradually with position.
        paint.setColor(isOn ? onColor : Color.WHITE);
        paint.setShadowLayer(dp(1), 0, dp(1), 0x40000000);
        canvas.drawCircle(cx, top + radius, radius - dp(2), paint);
        // Cleared so the shadow does not carry into the next draw's track.
        paint.clearShadowLayer();
    }
}
