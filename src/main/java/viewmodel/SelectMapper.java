/*
 * Shared mapping function whose behaviour depends on kind. pairMapper turns a Pair of a String
 * array and a Drawable into a ColorItem, and nameMapper turns a Contact into its name.
 */
package viewmodel;

import android.graphics.drawable.Drawable;

import java.util.function.Function;

import kotlin.Pair;

import xyz.fenvaria.messenger.shared.data.model.Contact;

import app.ui.settings.BackgroundSettingsAdapter.ColorItem;

public final class SelectMapper implements Function {
  public final int kind;
  public static final SelectMapper pairMapper = new SelectMapper(0);
  public static final SelectMapper nameMapper = new SelectMapper(1);

  public SelectMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object input) {
    switch (kind) {
      case 0:
        Pair rxTuples = (Pair) input;
        return new ColorItem((String[]) rxTuples.getFirst(),
            (Drawable) rxTuples.getSecond());
      // Every kind other than 0 takes this branch.
      default:
        return ((Contact) input).getName();
    }
  }
}
