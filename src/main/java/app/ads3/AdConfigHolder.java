package app.ads3;

import com.velvotra.core.model.AdType;

/**
 * The gate the ad manager asks before each load and each show.
 */
public interface AdConfigHolder {
    boolean canLoadAd(AdType adType);

    boolean canShowAd(AdType adType, String scene);
}
