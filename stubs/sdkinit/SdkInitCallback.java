// Stand-in for the Vungle (Liftoff) SDK's initialization callback (a renamed internal).
package sdkinit;

import com.vungle.ads.VungleError;

public interface SdkInitCallback {
    void onError(VungleError error);
}
