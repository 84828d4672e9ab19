package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.TypedValue;

// Colours and cell background of a dial pad; starts from the context's theme.
public class DialPadTheme {
    /** Digits and tinted icons. */
    public int primaryColor;
    /** The letters under the digits. */
    public int secondaryColor;
    /** Background drawable of each cell, 0 for none. */
    public int backgroundResId;

    public DialPadTheme(Context context) {
        primaryColor = resolveColor(context, android.R.attr.textColorPrimary, 0xDE000000);
        secondaryColor = resolveColor(context, android.R.attr.textColorSecondary, 0x8A000000);
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        return value.resourceId != 0 ? context.getColorStateList(value.resourceId).getDefaultColor() : value.data;
    }
}
