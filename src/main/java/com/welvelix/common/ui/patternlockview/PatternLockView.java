package com.welvelix.common.ui.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// The maker's pattern lock view, with the members that PatternAnimationDispatcher uses; no screen shows it.
public class PatternLockView extends View {
    /** Dots per row and per column. */
    public static final int DOT_COUNT = 3;

    /** How a dot is drawn now. */
    public static class DotState {
    }

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
