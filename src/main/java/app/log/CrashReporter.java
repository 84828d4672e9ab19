package app.log;

// Reports exceptions that are handled but should not happen, to the app's error log.
public class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();
    private static final Logger2 LOG = new Logger2(Logger2.createTag("CrashReporter"));

    public static CrashReporter getInstance() {
        return instance;
    }

    public void reportException(Throwable t) {
        LOG.error("Reported exception", t);
    }
}
