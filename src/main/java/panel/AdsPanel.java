package panel;

/** A panel that shows an ad and refreshes it after a failed load. */
public interface AdsPanel {
    void refresh();

    /** The panel's load callback; its retry refreshes outer. */
    class Callback {
        public final AdsPanel outer;

        public Callback(AdsPanel outer) {
            this.outer = outer;
        }
    }
}
