/*
 * Holds four untyped slots plus a type code, set by whoever creates it, and reads the slots
 * differently in each callback. As a consent-update failure listener, the slots are a Handler, the
 * ConsentInformation, the request state and an optional error Runnable. As a paid-event listener,
 * they are the ad provider, the ad, the scene and an impression id, and the type picks app open or
 * interstitial reporting. The creator must fill the slots with objects of those exact types in
 * that order, or the casts throw.
 */
package app.ads2;

import android.os.Handler;

import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import ads.ump.ConsentManager;

public final class AdEventHandler implements OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;
    public final Object owner;
    public final Object subject;
    public final Object firstArg;
    public final Object secondArg;

    public AdEventHandler(Object owner, Object subject, Object firstArg, Object secondArg, int type) {
        this.type = type;
        this.owner = owner;
        this.subject = subject;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Handler handler = (Handler) this.owner;
        ConsentInformation consentInformation = (ConsentInformation) this.subject;
        ConsentManager.UmpRequestState umpRequestState = (ConsentManager.UmpRequestState) this.firstArg;
        Runnable runnable = (Runnable) this.secondArg;
        boolean debugEnabled = ConsentManager.debugEnabled;
        // Clears every pending callback and message on the handler, so nothing queued on it runs
        // after this failure.
        handler.removeCallbacksAndMessages(null);
        ConsentManager.logger.error("Failed to requestConsentInfoUpdate, errorCode: " + formError.getErrorCode() + ", errorMsg: " + formError.getMessage() + ", " + ConsentManager.describe(consentInformation), null);
        // The error runnable runs only when the request state is not marked timed out and the
        // runnable is non-null; otherwise the failure is just logged.
        if (umpRequestState.timedOut) {
            ConsentManager.logger.info("Already timeout, don't call onError callback");
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // type 0 reports for an app open ad, any other type for an interstitial ad
        switch (this.type) {
            case 0:
                {
                    // The owner must be the AppOpenAdProvider that created this handler with type
                    // 0.
                    AppOpenAdProvider provider = (AppOpenAdProvider) this.owner;
                    AppOpenAd appOpenAd = (AppOpenAd) this.subject;
                    String scene = (String) this.firstArg;
                    String impressionId = (String) this.secondArg;
                    // Revenue is reported with the provider's context and listener registry,
                    // tagged with the scene and impression id captured when the ad was shown.
                    AdRevenueReporter.report(provider.context, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, scene, impressionId, provider.callbackHolder);
                    return;
                }
            default:
                {
                    AdmobInterstitialAdProvider provider = (AdmobInterstitialAdProvider) this.owner;
                    InterstitialAd interstitialAd = (InterstitialAd) this.subject;
                    String scene = (String) this.firstArg;
                    String impressionId = (String) this.secondArg;
                    // The interstitial path passes the provider's appContext and adManager instead
                    // of an AppOpenAdProvider's fields.
                    AdRevenueReporter.report(provider.appContext, AdType.Interstitial, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo(), adValue, scene, impressionId, provider.adManager);
                    return;
                }
        }
    }
}
