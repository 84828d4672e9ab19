package app.ads2;

/** An ad loader that reloads after a failed load. */
public interface RetryLoader {
    void reload();

    /** The loader's load callback; its retry reloads outer. */
    class LoadResultCallback {
        public final RetryLoader outer;

        public LoadResultCallback(RetryLoader outer) {
            this.outer = outer;
        }
    }
}
