/*
 * Wraps one string value for three callbacks: notifying listeners of a rewarded ad event,
 * forwarding a feature-completion flag together with the value, and testing objects against the
 * value.
 */
package app.ads2;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;

public final class SceneAdListener implements AdsCore.Notifier, FeatureManager.Callback, Predicate {
    public final int type;
    public final String value;

    public SceneAdListener(String str, int i) {
        this.type = i;
        this.value = str;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener listener) {
        listener.onAdEvent(AdType.Rewarded, this.value);
    }

    @Override
    public void onCompleted(boolean z) {
        FacebookException.a(this.value, z);
    }

    @Override
    public boolean test(Object obj) {
        int i = this.type;
        String str = this.value;
        // Type 2 tests plain string equality with the value, so "abc" matches only "abc" and null
        // never matches. Other types pass the value and the cast network event to
        // InterstitialCsmAdLoader.c.
        switch (i) {
            case 2:
                return str.equals((String) obj);
            default:
                return InterstitialCsmAdLoader.c(str, (SMAInterstitialNetworkEvent) obj);
        }
    }
}
