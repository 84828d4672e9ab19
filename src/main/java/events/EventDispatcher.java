/*
 * Uses its listeners field in one of two ways: onEvent fans an event out to an EventListener2
 * array, and lookup reads a string-keyed map. The no-arg constructor builds the map form, with
 * kind 3 and a ConcurrentHashMap. Calling the method that doesn't fit the stored object throws
 * ClassCastException.
 */
package events;

import com.facebook.bolts.j_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher implements EventListener2 {
    public final int kind;
    public Object listeners;

    public EventDispatcher(Object listeners, int kind) {
        this.kind = kind;
        this.listeners = listeners;
    }

    @Override
    public void onEvent(int event, String path, String message) {
        for (EventListener2 l : (EventListener2[])listeners) {
            l.onEvent(event, path, message);
        }
    }

    public Object lookup(String key) {
        return ((Map) listeners).get(key);
    }

    /**
     * Kind 1 does not call super.finalize; every other kind does.
     */
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                if (((j_2) listeners) != null) {
                    j_2.a_2 handler = j_2.i;
                    j_2.a_2 sameHandler = j_2.i;
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    public EventDispatcher() {
        this.kind = 3;
        this.listeners = new ConcurrentHashMap<>();
    }
}
