/*
 * Mapping function that turns a Pair of a single String and a Drawable into a ColorItem, wrapping
 * the string in a one-element array.
 */
package viewmodel;

import android.graphics.drawable.Drawable;

import java.util.function.Function;

import kotlin.Pair;

import app.ui.settings.BackgroundSettingsAdapter.ColorItem;

public final class ThumbnailMapper implements Function {
  public static final ThumbnailMapper instance = new ThumbnailMapper();

  @Override
  public final Object apply(Object input) {
    Pair rxTuples = (Pair) input;
    return new ColorItem(new String[]{(String) rxTuples.getFirst()},
        (Drawable) rxTuples.getSecond());}
}
