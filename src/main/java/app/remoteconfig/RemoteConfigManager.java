/*
 * Singleton controller that also holds the onReady and onRefresh listeners and copies event allow
 * and deny lists from config into EventTracker.
 */
package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import analytics.EventTracker;

public class RemoteConfigManager extends RemoteConfigController {

    public interface RemoteConfigListener {
        void onReady();

        void onRefresh();
    }
    public final List<RemoteConfigListener> listeners = new ArrayList<>();

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to other threads.
     */
    public static volatile RemoteConfigManager instance = null;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Apply EventWhitelist and EventBlacklist.
     * EventWhitelist takes priority.
     */
    public static void applyEventFilters(RemoteConfigManager controller) {
        // check event names first
        RemoteConfigManager rcc = RemoteConfigManager.getInstance();
        // Values come from the singleton returned by getInstance. Each array entry is passed
        // through parseString with "" as its default before being added.
        ConfigKey configKey = rcc.getParameter("com_EventWhitelist");
        ConfigArray array = rcc.getJsonArray(configKey, null);
        if (array != null) {
            HashSet<String> whitelist = new HashSet<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                String eventName = array.jsonArray.optString(i);
                whitelist.add(array.conditionStore.valueParser.parseString(eventName, ""));
            }

            // A whitelist replaces EventTracker's set; in that case the blacklist key is not read,
            // and any blacklist set earlier stays as it was.
            EventTracker.getInstance().whitelist = whitelist;
        } else {
            // check blacklist if whitelist was absent.
            rcc = RemoteConfigManager.getInstance();
            array = rcc.getJsonArray(rcc.getParameter("com_EventBlacklist"), null);
            // With neither array present, EventTracker's lists are left untouched.
            if (array != null) {
                HashSet<String> blacklist = new HashSet<>();
                for (int i = 0, size = array.length(); i < size; i++) {
                    String eventName = array.jsonArray.optString(i);
                    blacklist.add(array.conditionStore.valueParser.parseString(eventName, ""));
                }

                EventTracker.getInstance().blacklist = blacklist;
            }
        }
    }
}
