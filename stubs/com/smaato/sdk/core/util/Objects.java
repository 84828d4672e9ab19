// Stand-in for the Smaato SDK's Objects helper: null checks and an action run on a non-null value.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {
    private Objects() {}

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> void onNotNull(T value, Consumer<? super T> action) {
        if (value != null) action.accept(value);
    }
}
