// Stand-in for the emoji2 picker's internal emoji tile view, under the name a dispatcher case gives it: the fields that case draws with.
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

public class EmojiTileView extends View {
    public CharSequence emoji;
    public boolean drawsVariantIndicator;
    public Bitmap bitmap;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public EmojiTileView(Context context) {
        super(context);
    }
}
