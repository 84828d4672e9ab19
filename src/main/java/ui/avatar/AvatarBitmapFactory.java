/*
 * Builds a round letter avatar for a recipient. The display name selects a background color, which
 * a static cache remembers, so the same name keeps the same color for the life of the process. On
 * a cache miss the color is taken at random from lazily created shared ColorPalette instances. The
 * first letter is drawn centered in white or a dark text color depending on the background's
 * brightness, and the square bitmap is then clipped to a circle.
 */
package ui.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

import xyz.fenvaria.messenger.R;

public class AvatarBitmapFactory {

    /**
     * Keyed by display name, or by "a" when there is none; it is static, never cleared in this
     * code and not synchronized.
     */
    public static Map<String, Integer> colorCache = new HashMap<String, Integer>();

    /**
     * The side is 72dp in pixels, or half that if the first allocation runs out of memory. The
     * intermediate square is recycled by the circular crop, so only the returned bitmap is usable.
     */
    public static Bitmap createAvatar(Context context, RecipientEntry contact) {
        String id = contact.displayName;
        if (id == null) {
            // A null name becomes "a", which serves as both the cache key and the drawn letter, so
            // every unnamed recipient shares one color.
            id = "a";
        }

        int color;
        if (colorCache.containsKey(id)) {
            color = colorCache.get(id);
        } else {
            ColorPalette palette = null;
            // Math.random is in [0, 1), so times 20 and truncated it gives 0..19, and each case is
            // equally likely; the default branch is a fallback that these values never reach. For
            // example, 0.83 * 20 = 16.6 gives 16, the default palette.
            int number = (int) (Math.random() * 20d);

            switch (number) {
                case 0:
                    // Each palette is built on first use and kept in a static field of
                    // ColorPalette, so later avatars reuse it instead of resolving its resources
                    // again; only its color field is read below.
                    if (ColorPalette.red == null) {
                        ColorPalette.red = new ColorPalette(context, R.color.materialRed, R.color.materialRedDark,
                                R.color.materialRedLight, R.color.materialIndigoAccent);
                    }
                    palette = ColorPalette.red;
                    break;
                case 1:
                    if (ColorPalette.pink == null) {
                        ColorPalette.pink = new ColorPalette(context, R.color.materialPink, R.color.materialPinkDark,
                                R.color.materialPinkLight, R.color.materialLimeAccent);
                    }
                    palette = ColorPalette.pink;
                    break;
                case 2:
                    if (ColorPalette.purple == null) {
                        ColorPalette.purple = new ColorPalette(context, R.color.materialPurple,
                                R.color.materialPurpleDark, R.color.materialPurpleLight, R.color.materialTealAccent);
                    }
                    palette = ColorPalette.purple;
                    break;
                case 3:
                    if (ColorPalette.deepPurple == null) {
                        ColorPalette.deepPurple = new ColorPalette(context, R.color.materialDeepPurple,
                                R.color.materialDeepPurpleDark, R.color.materialDeepPurpleLight,
                                R.color.materialPinkAccent);
                    }
                    palette = ColorPalette.deepPurple;
                    break;
                case 4:
                    if (ColorPalette.indigo == null) {
                        ColorPalette.indigo = new ColorPalette(context, R.color.materialIndigo,
                                R.color.materialIndigoDark, R.color.materialIndigoLight, R.color.materialYellowAccent);
                    }
                    palette = ColorPalette.indigo;
                    break;
                case 5:
                    if (ColorPalette.blue == null) {
                        ColorPalette.blue = new ColorPalette(context, R.color.materialBlue, R.color.materialBlueDark,
                                R.color.materialBlueLight, R.color.materialDeepOrangeAccent);
                    }
                    palette = ColorPalette.blue;
                    break;
                case 6:
                    if (ColorPalette.lightBlue == null) {
                        ColorPalette.lightBlue = new ColorPalette(context, R.color.materialLightBlue,
                                R.color.materialLightBlueDark, R.color.materialLightBlueLight,
                                R.color.materialPurpleAccent);
                    }
                    palette = ColorPalette.lightBlue;
                    break;
                case 7:
                    if (ColorPalette.cyan == null) {
                        ColorPalette.cyan = new ColorPalette(context, R.color.materialCyan, R.color.materialCyanDark,
                                R.color.materialCyanLight, R.color.materialAmberAccent);
                    }
                    palette = ColorPalette.cyan;
                    break;
                case 8:
                    if (ColorPalette.green == null) {
                        ColorPalette.green = new ColorPalette(context, R.color.materialGreen,
                                R.color.materialGreenDark, R.color.materialGreenLight,
                                R.color.materialLightBlueAccent);
                    }
                    palette = ColorPalette.green;
                    break;
                case 9:
                    if (ColorPalette.lightGreen == null) {
                        ColorPalette.lightGreen = new ColorPalette(context, R.color.materialLightGreen,
                                R.color.materialLightGreenDark, R.color.materialLightGreenLight,
                                R.color.materialOrangeAccent);
                    }
                    palette = ColorPalette.lightGreen;
                    break;
                case 10:
                    if (ColorPalette.amber == null) {
                        ColorPalette.amber = new ColorPalette(context, R.color.materialAmber,
                                R.color.materialAmberDark, R.color.materialAmberLight, R.color.materialCyanAccent);
                    }
                    palette = ColorPalette.amber;
                    break;
                case 11:
                    if (ColorPalette.orange == null) {
                        ColorPalette.orange = new ColorPalette(context, R.color.materialOrange,
                                R.color.materialOrangeDark, R.color.materialOrangeLight,
                                R.color.materialDeepPurpleAccent);
                    }
                    palette = ColorPalette.orange;
                    break;
                case 12:
                    if (ColorPalette.deepOrange == null) {
                        ColorPalette.deepOrange = new ColorPalette(context, R.color.materialDeepOrange,
                                R.color.materialDeepOrangeDark, R.color.materialDeepOrangeLight,
                                R.color.materialLightGreenAccent);
                    }
                    palette = ColorPalette.deepOrange;
                    break;
                case 13:
                    if (ColorPalette.brown == null) {
                        ColorPalette.brown = new ColorPalette(context, R.color.materialBrown,
                                R.color.materialBrownDark, R.color.materialBrownLight, R.color.materialOrangeAccent);
                    }
                    palette = ColorPalette.brown;
                    break;
                case 14:
                    if (ColorPalette.grey == null) {
                        ColorPalette.grey = new ColorPalette(context, R.color.materialGrey, R.color.materialGreyDark,
                                R.color.materialGreyLight, R.color.materialGreenAccent);
                    }
                    palette = ColorPalette.grey;
                    break;
                case 15:
                    if (ColorPalette.blueGrey == null) {
                        ColorPalette.blueGrey = new ColorPalette(context, R.color.materialBlueGrey,
                                R.color.materialBlueGreyDark, R.color.materialBlueGreyLight,
                                R.color.materialRedAccent);
                    }
                    palette = ColorPalette.blueGrey;
                    break;
                case 16:
                    // Case 16 uses the same shared default palette as the default branch, so the
                    // default palette is picked one time in twenty.
                    palette = ColorPalette.getDefault(context);
                    break;
                case 17:
                    if (ColorPalette.lime == null) {
                        ColorPalette.lime = new ColorPalette(context, R.color.materialLime, R.color.materialLimeDark,
                                R.color.materialLimeLight, R.color.materialBlueAccent);
                    }
                    palette = ColorPalette.lime;
                    break;
                case 18:
                    if (ColorPalette.yellow == null) {
                        ColorPalette.yellow = new ColorPalette(context, R.color.materialYellow,
                                R.color.materialYellowDark, R.color.materialYellowLight, R.color.materialRedAccent);
                    }
                    palette = ColorPalette.yellow;
                    break;
                case 19:
                    if (ColorPalette.white == null) {
                        // This palette takes the platform white resource for two of its four slots
                        // instead of app colors.
                        ColorPalette.white = new ColorPalette(context, android.R.color.white,
                                R.color.materialWhiteDark, android.R.color.white, R.color.materialOrangeAccent);
                    }
                    palette = ColorPalette.white;
                    break;
                default:
                    palette = ColorPalette.getDefault(context);
                    break;
            }

            // Caching the pick under the name keeps a recipient's avatar color stable on later
            // calls, even though the first choice was random.
            color = palette.color;
            colorCache.put(id, color);
        }

        // Converts 72dp to pixels for this display; at a density of 3.0 that is 216.
        int size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72,
                context.getResources().getDisplayMetrics());

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // retry once at half the size
            size /= 2;
            // A second OutOfMemoryError is not caught and reaches the caller.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas c = new Canvas(bitmap);
        // Fills the whole square; the corners are removed later by the circular crop.
        c.drawColor(color);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);

        // Weighted brightness with 0.299 red, 0.587 green and 0.114 blue, running from 0 for black
        // to 255 for white.
        double luminance = (Color.blue(color) * 0.114 + (Color.green(color) * 0.587 + Color.red(color)
                * 0.299));
        // White text is chosen when darkness is at least 0.3, that is, when luminance is at most
        // 178.5. Pure blue has luminance 29.07 and darkness 0.886, so its text is white; pure
        // yellow has luminance 225.93 and darkness 0.114, so its text is dark.
        boolean light = 1.0 - luminance / 255.0 >= 0.3; // Threshold for when to use dark text
        p.setColor(light ?
                context.getResources().getColor(android.R.color.white) :
                context.getResources().getColor(R.color.lightBackgroundTextColor));

        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);

        // Text is two thirds of the side, for example 144 on a 216-pixel avatar.
        p.setTextSize((int) (size / 1.5));

        try {
            // An empty name draws "a" but keeps the empty string as its cache key; otherwise only
            // the first character is drawn.
            id = id != null && id.length() > 0 ? id.substring(0, 1) : "a";
            c.drawText(id.toUpperCase(),
                    c.getWidth() / 2,
                    (int) ((c.getHeight() / 2) - ((p.descent() + p.ascent()) / 2)),
                    p);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return getCircularBitmap(bitmap);
    }

    /**
     * Copies the bitmap into a new ARGB bitmap clipped to a circle centered on it, then recycles
     * the input, so callers must not use the passed bitmap afterwards; a null input returns null.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        Bitmap output = null;

        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();

            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            final Path path = new Path();
            path.addCircle(
                    (float) (width / 2), (float) (height / 2),
                    (float) Math.min(width, (height / 2)), Path.Direction.CCW);

            final Canvas canvas = new Canvas(output);
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Frees the source's pixel memory right away; the source must not be drawn after this
            // point.
            bitmap.recycle();
        }

        return output;
    }
}
