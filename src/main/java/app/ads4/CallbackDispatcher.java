/*
 * Bundles three unrelated callback roles into one class, and each interface method reinterprets
 * the constructor's owner and payload for its own use. As an AdMob OnPaidEventListener it turns a
 * paid event into an impression-level revenue report through IlrdReporter. The other two methods
 * forward to library routines, with kind choosing the parser in accept.
 */
package app.ads4;

import android.content.Context;

import app.log.Logger2;

import com.velvotra.core.model.AdType;
import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class CallbackDispatcher implements OnPaidEventListener, hc_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public CallbackDispatcher(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Expects the AdMob loader as owner and the shown ad as payload, as AppOpenAdProvider
        // passes them; no report is made when no show info was set.
        AppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader = (AppOpenAdProvider.AdmobAppOpenAdLoader) this.owner;
        AppOpenAd appOpenAd = (AppOpenAd) this.payload;
        AppOpenAdProvider.AdmobAppOpenAdLoader.AdShowInfo adShowInfo = admobAppOpenAdLoader.showInfo;
        if (adShowInfo != null) {
            AppOpenShowInfo showInfo = (AppOpenShowInfo) adShowInfo;
            AppOpenAdProvider appOpenAdProvider = (AppOpenAdProvider) showInfo.provider;
            String scene = (String) showInfo.scene;
            String impressionId = (String) showInfo.impressionId;
            Context context = appOpenAdProvider.appContext;
            AdType adType = AdType.AppOpen;
            String adUnitId = appOpenAd.getAdUnitId();
            double valueMicros = (double) adValue.getValueMicros();
            int precision = adValue.getPrecisionType();
            String undefinedPrecision = "undefined";
            // Precision 1 reads as estimated, 2 as publisher_defined, 3 as exact, and anything
            // else as undefined.
            String precisionType = precision != 1 ? precision != 2 ? precision != 3 ? undefinedPrecision : "exact" : "publisher_defined" : "estimated";
            Logger2 logger = IlrdReporter.logger;
            // Micros are converted to currency units, so 25,000 micros become 0.025.
            IlrdReporter.reportAdmobIlrd(context, adType, "app_open_unit", adUnitId, valueMicros * 1.0d / 1000000.0d, precisionType, scene, impressionId, appOpenAdProvider.adCallbacks);
        }
    }

    @Override
    public void a(Object obj) {
        r0_2.P((s0_2.a_2) this.owner, (Exception) this.payload, (s0_2) obj);
    }

    @Override
    public void accept(Object obj) {
        // kind 2 selects the creative parser; every other kind, including 0 and 1, goes to the
        // in-line parser.
        switch (this.kind) {
            case 2:
                CreativeParser.b((Creative.Builder) this.owner, (List) this.payload, (ParseResult) obj);
                return;
            default:
                InLineParser.i((InLine.Builder) this.owner, (List) this.payload, (ParseResult) obj);
                return;
        }
    }
}
