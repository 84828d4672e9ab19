package xyz.fenvaria.messenger.shared.data;

import android.content.Context;
import android.graphics.Color;

/**
 * The four shades a conversation, contact, folder or the whole app is drawn in.
 */
public class ColorSet {

    private int color;
    private int colorDark;
    private int colorLight;
    private int colorAccent;

    public ColorSet() {
    }

    public ColorSet(int color, int colorDark, int colorLight, int colorAccent) {
        this.color = color;
        this.colorDark = colorDark;
        this.colorLight = colorLight;
        this.colorAccent = colorAccent;
    }

    /** The app's own blue, used where nothing else was chosen. */
    public static ColorSet DEFAULT(Context context) {
        return create(Color.parseColor("#1A73E8"));
    }

    /** A set built from one colour: darker and lighter shades, the colour itself as accent. */
    public static ColorSet create(int color) {
        return new ColorSet(color, shade(color, 0.8f), shade(color, 1.2f), color);
    }

    private static int shade(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorDark() {
        return colorDark;
    }

    public void setColorDark(int colorDark) {
        this.colorDark = colorDark;
    }

    public int getColorLight() {
        return colorLight;
    }

    public void setColorLight(int colorLight) {
        this.colorLight = colorLight;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public void setColorAccent(int colorAccent) {
        this.colorAccent = colorAccent;
    }
}
