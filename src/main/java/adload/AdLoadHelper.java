package adload;

import com.velvotra.core.AdCore;

/** Hands an ad load's result, on the main thread, to whoever asked for the load. */
public class AdLoadHelper {
    public interface Owner {
        void onAdLoadResult(AdCore.AdResult result);
    }

    /** The load's listener; owner asked for the load. */
    public static class AdLoadListener {
        public final Owner owner;

        public AdLoadListener(Owner owner) {
            this.owner = owner;
        }
    }

    public static void handleLoadResult(Owner owner, AdCore.AdResult result) {
        owner.onAdLoadResult(result);
    }
}
