// Stand-in for a renamed datatransport internal: its log helper, onto Android's log.
package transportlog;

import android.util.Log;

public final class TransportLogger {
    private static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(tag(tag), String.format(format, arg));
    }

    public static void info(String tag, String format, Object arg) {
        Log.i(tag(tag), String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag(tag), message, e);
    }
}
