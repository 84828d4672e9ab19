// Stand-in for a renamed Facebook internal whose scheduled step a dispatcher runs; no Facebook task is ever queued on it here.
package com.facebook.internal;

public final class k_2 {
    private volatile int runs;

    public static void g(k_2 target) {
        target.runs++;
    }
}
