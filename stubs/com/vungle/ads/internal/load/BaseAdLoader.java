// Stand-in for the Vungle (Liftoff) SDK's BaseAdLoader: only the members this app's code names.
package com.vungle.ads.internal.load;

import adresponse.AdPayload;

public class BaseAdLoader {
    /** Vungle's ads are not rebuilt: a loaded ad's payload is dropped. */
    public static void a(BaseAdLoader loader, AdPayload payload) {
    }
}
