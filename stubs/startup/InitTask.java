// Stand-in for the Facebook SDK internal task that starts its Initializer.
package startup;

public final class InitTask {
    public static final Runnable RUN = () -> Initializer.started = true;

    private InitTask() {}
}
