/*
 * Logs an AdMob native-ad load failure from the debug screen, with its error code and message. The
 * activity passed to the constructor is not kept.
 */
package app.callback;

import app.util.LogMessageBuilder;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadLogListener extends AdListener {

    public AdLoadLogListener(AdsDebugActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsDebugActivity.LOG.error(LogMessageBuilder.newBuilder("==> onAdFailedToLoad, errorCode: ").append(loadAdError.getCode()).append(", msg: ").append(loadAdError.getMessage()).toString(), null);
    }
}
