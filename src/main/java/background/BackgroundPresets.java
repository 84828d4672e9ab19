package background;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

import kotlin.Pair;

/**
 * The colours and gradients a conversation background can be chosen from. The drawables are built
 * once, by the background settings screen, and kept here.
 */
public final class BackgroundPresets {

    public static final String[] colors = {
            "#FFFFFF", "#F1F3F4", "#FCE8E6", "#FEF7E0", "#E6F4EA", "#E8F0FE", "#F3E8FD", "#202124"
    };

    public static final String[][] gradientColors = {
            {"#FFDEE9", "#B5FFFC"},
            {"#E0C3FC", "#8EC5FC"},
            {"#FFF1EB", "#ACE0F9"},
            {"#D4FC79", "#96E6A1"},
            {"#FBC2EB", "#A6C1EE"},
            {"#FDFCFB", "#E2D1C3"}
    };

    public static List<Pair<String, ColorDrawable>> colorBackgrounds;
    public static List<Pair<String[], GradientDrawable>> gradientBackgrounds;

    private BackgroundPresets() {
    }

    /** A top-to-bottom gradient through the colours, in order. */
    public static GradientDrawable createGradient(String[] colorStrings) {
        int[] parsed = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            parsed[i] = Color.parseColor(colorStrings[i]);
        }
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, parsed);
    }
}
