// Stand-in for App Check's token refresher: notes when a refresh was due.
package com.google.firebase.appcheck.internal;

public class DefaultTokenRefresher {
    public volatile long lastRefreshMillis;

    public static void a(DefaultTokenRefresher refresher) {
        refresher.lastRefreshMillis = System.currentTimeMillis();
    }
}
