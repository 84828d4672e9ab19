package app.ads4;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;

/**
 * Holds the ad loads back for a while; when its delay timer ends (app.font.DispatchRunnable case 2)
 * the providers load again.
 */
public class AdLoadController {
    public static void onDelayFinished(AdLoadController controller, AdsCore.AdInfo info) {
        AdManager.getInstance().resumeLoadAds();
    }
}
