/*
 * Runs a deferred onUpdateData call, for an index fixed at construction, on the owner reached
 * through the given callback.
 */
package updates;

public class UpdateRunnable implements Runnable {

    public final UpdateHost.Callback outer;
    public final int index;

    public UpdateRunnable(UpdateHost.Callback outer, final int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void run() {
        outer.owner.onUpdateData(index);
    }
}
