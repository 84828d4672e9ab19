// Stand-in for Facebook's renamed FetchedAppSettings: the app settings Facebook's server would send; h is codeless events on or off.
package com.facebook.internal;

public final class m_2 {
    public final boolean h;

    public m_2(boolean codelessEventsEnabled) {
        this.h = codelessEventsEnabled;
    }
}
