/*
 * Draws its emoji into an offscreen bitmap the size of the view and copies that bitmap on each
 * onDraw. The bitmap is made anew on every size change, and render redraws it when the emoji or
 * the size changes. Before the view has a size, setEmoji only stores the emoji. Whether the corner
 * mark shows is decided from the loader's shared variant map at render time.
 */
package com.welvelix.message.components.emoji.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

import java.util.List;
import java.util.Map;

// One emoji drawn centred in a square, with a small corner mark when it has variants.
public class EmojiView extends View {
    public CharSequence emoji;
    public Bitmap bitmap;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public boolean variantIndicatorEnabled = true;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(0x61000000);
    }

    public void setEmoji(CharSequence emoji) {
        this.emoji = emoji;
        render();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is square. Its side is the offered width, or 48dp when that width is 0; at
        // density 3 that is 144 pixels.
        int size = width > 0 ? width : (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = w > 0 && h > 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
        render();
    }

    private void render() {
        if (bitmap == null) {
            return;
        }
        // Clears the bitmap to transparent so an earlier emoji or mark does not show through.
        bitmap.eraseColor(0);
        if (emoji != null) {
            CharSequence text = emoji;
            if (ThEmojiPickerView.emojiCompatEnabled) {
                CharSequence processed = EmojiCompat.get().process(emoji);
                if (processed != null) {
                    text = processed;
                }
            }
            Canvas canvas = new Canvas(bitmap);
            int width = bitmap.getWidth();
            // The text size is 70% of the side: 144 pixels gives 100.8.
            textPaint.setTextSize(width * 0.7f);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
            canvas.save();
            // Centres the text vertically: with a 144 pixel bitmap and a 120 pixel layout, the
            // text moves down 12 pixels.
            canvas.translate(0, (bitmap.getHeight() - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
            if (variantIndicatorEnabled && hasVariants()) {
                // A right triangle in the bottom-right corner, with legs a sixth of the width: 24
                // pixels at a width of 144.
                float size = width / 6f;
                Path mark = new Path();
                mark.moveTo(width, bitmap.getHeight() - size);
                mark.lineTo(width, bitmap.getHeight());
                mark.lineTo(width - size, bitmap.getHeight());
                mark.close();
                canvas.drawPath(mark, indicatorPaint);
            }
        }
        invalidate();
    }

    private boolean hasVariants() {
        Map<String, List<String>> variants = BundledEmojiListLoader.variantsLookup;
        // The lookup uses the unprocessed emoji. Until the loader has finished, no emoji shows a
        // mark, and an emoji rendered in that time gets none until it is rendered again.
        return variants != null && variants.containsKey(emoji.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
