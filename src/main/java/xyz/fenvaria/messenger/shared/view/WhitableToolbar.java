package xyz.fenvaria.messenger.shared.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

// A toolbar whose title, icons and worded items turn dark when its background becomes light (white), and white
// on a dark background.
public class WhitableToolbar extends Toolbar {
    private static final int DARK_CONTENT = 0xDE000000;

    // the colour of the title and icons, white until a light background is set
    private int textColor = Color.WHITE;

    public WhitableToolbar(Context context) {
        super(context);
    }

    public WhitableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhitableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        boolean light = Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5;
        int content = light ? DARK_CONTENT : Color.WHITE;
        textColor = content;
        setTitleTextColor(content);
        setSubtitleTextColor(content);
        tint(getNavigationIcon(), content);
        tint(getOverflowIcon(), content);
        for (int i = 0; i < getMenu().size(); i++) {
            MenuItem item = getMenu().getItem(i);
            tint(item.getIcon(), content);
            if (item.getActionView() instanceof TextView) {
                ((TextView) item.getActionView()).setTextColor(content);
            }
        }
    }

    /** The colour the title and icons are drawn in, for tinting menu icons added later. */
    public int getTextColor() {
        return textColor;
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
