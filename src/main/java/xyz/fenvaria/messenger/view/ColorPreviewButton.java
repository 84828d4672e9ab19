package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round swatch of one colour, as the colour picker shows it.
 */
public class ColorPreviewButton extends View {

    private final GradientDrawable swatch = new GradientDrawable();

    public ColorPreviewButton(Context context) {
        this(context, null);
    }

    public ColorPreviewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        swatch.setShape(GradientDrawable.OVAL);
        setBackground(swatch);
    }

    public void setColor(int color) {
        swatch.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as tall as the grid column is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
