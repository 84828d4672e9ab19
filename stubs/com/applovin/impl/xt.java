// Stand-in for a listener the build merged into the AppLovin package; which permission page its kind opens is not known.
package com.applovin.impl;

public final class xt implements Runnable {
    public final Object target;
    public final android.app.Activity activity;
    public final int kind;

    public xt(Object target, android.app.Activity activity, int kind) {
        this.target = target;
        this.activity = activity;
        this.kind = kind;
    }

    // Kinds 12-14 and 22-24 open a phone maker's permission page; which page is not known
    @Override
    public void run() {
    }
}
