package common;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The named background tasks now running, so that a screen can ask whether its task still runs.
public final class TaskRegistry {
    private static final TaskRegistry instance = new TaskRegistry();

    public final Map<String, WeakReference<TaskRunnable>> tasks = new ConcurrentHashMap<>();

    public static TaskRegistry getInstance() {
        return instance;
    }
}
