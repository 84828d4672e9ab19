// Stand-in for Facebook's renamed AppEventStore: keeps app events set aside for a later flush, in memory.
package com.facebook.appevents;

public final class i_2 {
    public static final c PERSISTED = new c();

    private i_2() {}

    public static void r(AccessTokenAppIdPair pair, p events) {
        synchronized (PERSISTED) {
            p stored = PERSISTED.d(pair);
            for (AppEvent event : events.c()) stored.a(event);
        }
    }
}
