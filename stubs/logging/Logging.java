// Stand-in for a renamed datatransport internal: its log helper, onto Android's log.
package logging;

import android.util.Log;

public final class Logging {
    public static void log(String tag, String format, Object arg) {
        Log.w("TRuntime." + tag, String.format(format, arg));
    }
}
