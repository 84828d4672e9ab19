/*
 * Wraps the static call k4_2.a as a Runnable, capturing the owner and a force flag. run passes
 * null as the middle argument.
 */
package app.dispatch;

import com.inmobi.media.ce_2;
import com.inmobi.media.k4_2;

public final class ScheduledAdInvocation implements Runnable {
    public final k4_2 owner;
    public final boolean force;

    public ScheduledAdInvocation(k4_2 owner, ce_2 config, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void run() {
        k4_2.a(this.owner, null, this.force);
    }
}
