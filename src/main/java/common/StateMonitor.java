package common;

/** Watches a state that is on or off. */
public class StateMonitor {
    /** Hears each change of the state. */
    public interface Listener {
        void onChanged(boolean state);
    }
}
