// Stand-in for Facebook's renamed SessionEventsState: the app events queued for one token and app id.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class p {
    private final List<AppEvent> events = new ArrayList<>();

    public synchronized void a(AppEvent event) {
        events.add(event);
    }

    public synchronized int b() {
        return events.size();
    }

    public synchronized List<AppEvent> c() {
        return new ArrayList<>(events);
    }
}
