package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

// Reads colour resources in the context's theme.
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
