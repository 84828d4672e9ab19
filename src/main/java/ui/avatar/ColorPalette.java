package ui.avatar;

import android.content.Context;

import xyz.fenvaria.messenger.shared.data.ColorSet;

/**
 * One palette of the letter avatars: a main colour with its dark, light and accent shades, read
 * from colour resources. Each palette is made once and kept in its field.
 */
public class ColorPalette {
    public static ColorPalette red, pink, purple, deepPurple, indigo, blue, lightBlue, cyan, green, lightGreen,
            amber, orange, deepOrange, brown, grey, blueGrey, lime, yellow, white;

    private static ColorPalette defaultPalette;

    public final int color;
    public final int colorDark;
    public final int colorLight;
    public final int colorAccent;

    public ColorPalette(Context context, int colorRes, int colorDarkRes, int colorLightRes, int colorAccentRes) {
        this(context.getColor(colorRes), context.getColor(colorDarkRes), context.getColor(colorLightRes),
                context.getColor(colorAccentRes));
    }

    private ColorPalette(int color, int colorDark, int colorLight, int colorAccent) {
        this.color = color;
        this.colorDark = colorDark;
        this.colorLight = colorLight;
        this.colorAccent = colorAccent;
    }

    /** The app's default colours. */
    public static ColorPalette getDefault(Context context) {
        if (defaultPalette == null) {
            ColorSet set = ColorSet.DEFAULT(context);
            defaultPalette = new ColorPalette(set.getColor(), set.getColorDark(), set.getColorLight(), set.getColorAccent());
        }
        return defaultPalette;
    }
}
