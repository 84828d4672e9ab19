package app.log;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The maker's logger: one tag per logger, written to Android's log.
public class Logger2 {
    public static final String DEFAULT_TAG = "Messenger";
    public static final String TAG_PREFIX = DEFAULT_TAG + ".";

    private static final Map<Class<?>, String> registeredTags = new ConcurrentHashMap<>();

    public final String tag;

    public Logger2(String tag) {
        this.tag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    /** The tag for a name: the name under the app's prefix. */
    public static String createTag(String name) {
        return TAG_PREFIX + name;
    }

    /** Binds a class to the tag string given with it, kept as written. */
    public static void register(Class<?> cls, String tag) {
        registeredTags.put(cls, tag);
    }

    /** A logger tagged with the class's registered tag, else with its simple name. */
    public static Logger2 forClass(Class<?> cls) {
        String tag = registeredTags.get(cls);
        return new Logger2(tag != null ? tag : createTag(cls.getSimpleName()));
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public void d(String msg, Throwable t) {
        debug(msg, t);
    }

    public void log(String msg) {
        debug(msg);
    }

    public void logValue(long value) {
        debug(String.valueOf(value));
    }

    public void logValue(double value) {
        debug(String.valueOf(value));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void warn(String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
