/*
 * Runnable that, when run, passes the stored owner and params map to one of two static methods on
 * e_2: q for mode 0 and r for every other mode.
 */
package app.runner;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class DeferredCall implements Runnable {
    public final e_2 owner;
    public final Map params;
    public final int mode;

    public DeferredCall(e_2 owner, Map params, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                e_2.q(this.owner, this.params);
                break;
            default:
                e_2.r(this.owner, this.params);
                break;
        }
    }
}
