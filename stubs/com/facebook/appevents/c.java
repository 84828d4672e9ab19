// Stand-in for Facebook's renamed AppEventCollection: queued app events per token and app id.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class c {
    private final String name;
    private final Map<AccessTokenAppIdPair, p> states = new HashMap<>();

    public c() {
        this(null, 0);
    }

    /** The app's build merged other small classes into this one; they build it as a named marker. */
    public c(String name, int classId) {
        this.name = name;
    }

    /** The queue for the pair, made on first use. */
    public synchronized p d(AccessTokenAppIdPair pair) {
        p state = states.get(pair);
        if (state == null) {
            state = new p();
            states.put(pair, state);
        }
        return state;
    }

    /** How many events are queued in all. */
    public synchronized int c() {
        int count = 0;
        for (p state : states.values()) count += state.b();
        return count;
    }

    public synchronized void clear() {
        states.clear();
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
