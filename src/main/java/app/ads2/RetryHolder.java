package app.ads2;

/** Holds an ad that a failed load refreshes again. */
public interface RetryHolder {
    /** Loads the ad again; force loads it even while one is ready. */
    void refresh(boolean force);

    /** The holder's load callback; its retry refreshes outer. */
    class Callback {
        public final RetryHolder outer;

        public Callback(RetryHolder outer) {
            this.outer = outer;
        }
    }
}
