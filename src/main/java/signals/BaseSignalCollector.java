/*
 * Base for signal collectors. It names the JSON key used for each ad format and provides a
 * Runnable that reports collected signals to a callback.
 */
package signals;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import signaldata.SignalData;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSignalCollector implements SignalCollector {
    public String getSignalKey(UnityAdFormat adFormat) {
        switch (adFormat) {
            case REWARDED:
                return "gmaScarBiddingRewardedSignal";
            case INTERSTITIAL:
                return "gmaScarBiddingInterstitialSignal";
            case BANNER:
                return "gmaScarBiddingBannerSignal";
        }
        // Formats other than the three listed get an empty key. A null format throws
        // NullPointerException at the switch.
        return "";
    }

    public class SignalNotifier implements Runnable {
        public SignalsCallback callback;
        public SignalData signals;

        public SignalNotifier(SignalsCallback callback, SignalData signals) {
            this.callback = callback;
            this.signals = signals;
        }

        @Override
        public void run() {
            Map<String, String> signalMap = (Map<String, String>) signals.signalMap;
            String error = (String) signals.errorMessage;
            // Collected signals come first: a non-empty map is sent as a JSON string even if an
            // error message was also set. An empty map with no error reports an empty string as
            // success.
            if (signalMap.size() > 0) {
                JSONObject json = new JSONObject(signalMap);
                callback.onSignalsCollected(json.toString());
            } else {
                if (error == null) {
                    callback.onSignalsCollected("");
                } else {
                    callback.onSignalsCollectionFailed(error);
                }
            }
        }
    }

}
