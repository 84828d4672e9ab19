/*
 * Carries an ad unit id and a session id into two callbacks: as an AdsCore notifier it reports an
 * app-open impression to the listener it is given, and as a scope callback it passes both values
 * with the input to AppLovinAdImpl.b.
 */
package app.ads2;

import app.function.ScopeCallback;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.tl_2;

public final class AppOpenAdCallback implements AdsCore.Notifier, ScopeCallback {
    public final String adUnitId;
    public final String sessionId;

    public AppOpenAdCallback(String adUnitId, String sessionId, int type) {
        this.adUnitId = adUnitId;
        this.sessionId = sessionId;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener l) {
        l.onAdImpression(AdType.AppOpen, this.adUnitId, this.sessionId);
    }

    @Override
    public Object apply(Object input) {
        return AppLovinAdImpl.b(this.adUnitId, this.sessionId, (tl_2) input);
    }
}
