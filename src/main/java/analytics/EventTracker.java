/*
 * Process-wide singleton that passes named analytics events with parameter maps to the listeners
 * in eventListeners. init must be called with the Application first. Until then sendEvent logs an
 * error and drops the event. After init, each event is checked against the optional whitelist and
 * then the blacklist, handed to each event listener in order, and logged when logging is enabled.
 * init registers the Firebase Analytics listener.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.AnalyticsListener;

public class EventTracker {

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));
    @SuppressLint("StaticFieldLeak")
    public static volatile EventTracker sInstance;

    public @Nullable Application application;
    /**
     * Copy-on-write lists let sendEvent iterate while another thread adds listeners, without a
     * ConcurrentModificationException.
     */
    public final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    public final List<AnalyticsListener> eventListeners = new CopyOnWriteArrayList<>();
    public final List<AnalyticsListener> trackerListeners = new CopyOnWriteArrayList<>();

    /** Events held until the tracker is ready, and whether it is. */
    public final List<PendingEvent> pendingEvents = new ArrayList<>();
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * A null whitelist turns this filter off. A non-null set lets only its events through, so an
     * empty set blocks every event.
     */
    public Set<String> whitelist;
    public Set<String> blacklist;

    public boolean loggingEnabled = true;

    public static EventTracker getInstance() {
        if (sInstance == null) {
            synchronized (EventTracker.class) {
                if (sInstance == null) {
                    sInstance = new EventTracker();
                }
            }
        }

        return sInstance;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Token token = new Token();

    /**
     * A null map gives "null" and an empty map gives "". A single entry gives "k => v\n". Two or
     * more entries start with a newline so each pair sits on its own log line: scene=A and time=5
     * give "\nscene => A\ntime => 5\n", in the map's iteration order.
     */
    public final String mapToString(Map<String, Object> parameters) {
        if (parameters == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        if (parameters.size() > 1) {
            sb.append("\n");
        }

        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            sb.append(entry.getKey());
            sb.append(" => ");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }

    /** Starts tracking for the app: its events go on to Firebase Analytics. */
    public void init(Application application) {
        this.application = application;
        eventListeners.add(new FirebaseAnalyticsListener(application));
    }

    public static class PendingEvent {
        public final String name;
        public final Map<String, Object> params;

        public PendingEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    public class Token {
        // Empty
    }

    public static class CommonParams {
        public final Map<String, Object> params = new HashMap<>();

        /**
         * Returns a new map each time, holding only the common_key entry, and callers may add
         * more.
         */
        public static Map<String, Object> create(String common_key) {
            CommonParams cp = new CommonParams();
            cp.params.put("common_key", common_key);
            return cp.params;
        }
    }


    /**
     * The filters run in a fixed order: the whitelist first, then the blacklist. An event named in
     * both sets is still dropped.
     */
    public void sendEvent(@NonNull String eventId, @Nullable Map<String, Object> parameters) {

        if (application == null) {
            logger.error("Set application first", null);
            return;
        }

        if (whitelist != null) {
            if (!whitelist.contains(eventId)) {
                logger.debug("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: " + eventId);
                return;
            }
        }

        if (blacklist != null) {
            if (blacklist.contains(eventId)) {
                logger.debug("EventBlacklist is enabled. Event is in black list. Don't track. Event: " + eventId);
                return;
            }
        }


        for (AnalyticsListener listener : eventListeners) {
            // The parameters, possibly null, go to each listener as the same map object.
            listener.sendEvent(eventId, parameters);
        }

        if (loggingEnabled) {
            logger.info("sendEvent, eventId: " + eventId + ", parameters: " + mapToString(parameters));
        }
    }
}
