/*
 * Holds two captured values and a type code and serves three callback interfaces. As an AdsCore
 * notifier it reports a native-ad impression to the given listener, passing sourceB first and
 * sourceA second. As a consumer of parse results it reads the type code: 3 forwards the builder
 * and list to AdParser.e, and any other code forwards them to LinearParser.g.
 */
package app.ads2;

import androidx.annotation.NonNull;

import app.ads4.MaxNativePresenter;
import app.log.Logger2;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class NativeAdCallback implements AdsCore.Notifier, com.facebook.internal.v_2.b, NonNullConsumer {
    public final int type;
    public final Object sourceA;
    public final Object sourceB;

    public NativeAdCallback(Object sourceA, Object sourceB, int type) {
        this.type = type;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener nativeAdStateListener) {
        String adUnitId = (String) this.sourceB;
        String scene = (String) this.sourceA;
        Logger2 logger2 = MaxNativePresenter.logger;
        nativeAdStateListener.onAdImpression(AdType.Native, adUnitId, scene);
    }

    @Override
    public void accept(@NonNull Object obj) {
        // Both branches cast the result to ParseResult, and the builder in sourceA must fit the
        // branch: Ad.Builder for 3, Linear.Builder for any other code.
        switch (this.type) {
            case 3:
                Ad.Builder a = (Ad.Builder) this.sourceA;
                List list = (List) this.sourceB;
                AdParser.e(a, list, (ParseResult) obj);
                return;
            default:
                LinearParser.g((Linear.Builder) this.sourceA, (List) this.sourceB, (ParseResult) obj);
        }
    }
}
