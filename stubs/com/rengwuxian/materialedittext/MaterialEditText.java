// Stand-in for rengwuxian MaterialEditText (its AAR needs the old support library): an EditText that draws a floating label.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Unlike the library, this stub reads none of its met_ XML attributes, so the label mode comes
 * only from setFloatingLabel, and it draws no underline, helper text or error text.
 */
public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(getTextSize() * 0.75f);
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        int top = mode == FLOATING_LABEL_NONE ? 0 : (int) labelPaint.getTextSize();
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), top), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    /** The label text; null means the hint is used. */
    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (floatingLabel == FLOATING_LABEL_NONE || TextUtils.isEmpty(label) || TextUtils.isEmpty(getText())) return;
        labelPaint.setColor(floatingLabel == FLOATING_LABEL_HIGHLIGHT && hasFocus() ? getHighlightColor() | 0xFF000000 : getCurrentHintTextColor());
        canvas.drawText(label.toString(), getScrollX() + getPaddingLeft(), getScrollY() + labelPaint.getTextSize(), labelPaint);
    }
}
