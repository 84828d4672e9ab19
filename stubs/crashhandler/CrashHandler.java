// Stand-in for Facebook's CrashHandler: the uncaught-exception handler the SDK installs; it hands every crash on to the previous handler.
package crashhandler;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    public static final Lock lock = new Lock();
    public static CrashHandler handler;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous, Object unused) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (previous != null) previous.uncaughtException(thread, e);
    }

    /** Guards the handler's installation; flush would send stored crash reports, which go to no server here. */
    public static final class Lock {
        public void flush() {}
    }
}
