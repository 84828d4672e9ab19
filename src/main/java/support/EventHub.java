package support;

/** A hub that hands events on to its listeners. */
public class EventHub {
    public interface Listener {
    }
}
