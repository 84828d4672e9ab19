package notification.compat;

/** Tells the watcher which token the relaunched activity has (ActivityRunnable case 0). */
final class AttachTokenRunnable implements Runnable {
    private final ActivityRecreateHelper.LifecycleWatcher watcher;
    private final Object token;

    AttachTokenRunnable(ActivityRecreateHelper.LifecycleWatcher watcher, Object token) {
        this.watcher = watcher;
        this.token = token;
    }

    @Override
    public void run() {
        watcher.currentlyRecreatingToken = token;
    }
}
