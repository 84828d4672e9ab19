// Stand-in for a renamed Smaato SDK helper (jg.c) that a dispatcher's activity function calls; the app never reaches it.
package jg;

import android.app.Activity;

public final class c {
    public static Object a(Activity activity) {
        return null;
    }
}
