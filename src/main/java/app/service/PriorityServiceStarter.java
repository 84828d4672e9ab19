package app.service;

/** Starts a service with priority (in the foreground where it may). */
public class PriorityServiceStarter {
    /** Hears whether the service started. */
    public interface Callback {
        void onStarted(boolean started);
    }
}
