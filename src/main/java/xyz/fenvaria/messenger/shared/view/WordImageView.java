package xyz.fenvaria.messenger.shared.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

// An image button that shows its word (android:text) under its image, in android:textColor (dark
// when none is given), so that a placeholder shape says what a tap on it does. The layout's bottom
// padding leaves the word its room.
public class WordImageView extends AppCompatImageView {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CharSequence word;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the attributes in ascending id order, as obtainStyledAttributes wants them
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        wordPaint.setColor(a.getColor(0, 0xDE000000));
        word = a.getText(1);
        a.recycle();
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null) {
            canvas.drawText(word, 0, word.length(), getWidth() / 2f, getHeight() - 2 * wordPaint.descent(), wordPaint);
        }
    }
}
