package app.dispatch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a list result to the listener waiting under its request code (ads.ump.DispatchRunnable2
 * case 3); each listener hears once.
 */
public final class ListResultDispatcher {
    public static final Map<Integer, Listener> listeners = new ConcurrentHashMap<>();

    private ListResultDispatcher() {
    }

    public static void dispatch(Integer requestCode, List<?> result) {
        Listener listener = listeners.remove(requestCode);
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public interface Listener {
        void onResult(List<?> result);
    }
}
