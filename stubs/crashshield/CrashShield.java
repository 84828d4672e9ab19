// Stand-in for Facebook's CrashShieldHandler: once enabled, an SDK class that threw is marked and skipped from then on.
package crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    public static volatile boolean enabled;
    private static final Set<Object> CRASHING = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShield() {}

    public static boolean isObjectCrashing(Object o) {
        return CRASHING.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        Log.w("CrashShield", "Facebook SDK code failed in " + o, e);
        if (enabled) CRASHING.add(o);
    }
}
