package app.ads2;

import com.velvotra.core.AdManager;

/** An ad provider that loads again after a failed load. */
public interface AdProviderBase extends AdManager.AdProvider {
    /** The provider's load callback; its retry loads outer again. */
    class LoadCallback {
        public final AdProviderBase outer;

        public LoadCallback(AdProviderBase outer) {
            this.outer = outer;
        }
    }
}
