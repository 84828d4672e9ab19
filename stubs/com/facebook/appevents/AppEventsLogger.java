// Stand-in for Facebook's AppEventsLogger: only its flush behaviour setting is used.
package com.facebook.appevents;

public final class AppEventsLogger {
    private AppEventsLogger() {}

    public enum FlushBehavior { AUTO, EXPLICIT_ONLY }
}
