/*
 * Receives the Google Mobile Ads initialization result for AdmobAdapter. It logs each mediation
 * adapter's status, then marks the adapter initialized, applies a mute that was requested earlier,
 * and finally signals the core's init callback.
 */
package app.ads2;

import app.ads3.MediationInitCallback;
import app.log.Logger2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final AdmobAdapter adapter;
    public final com.velvotra.core.AdMediation.InitCallback initCallback;

    public AdmobInitListener(AdmobAdapter adapter, com.velvotra.core.AdMediation.InitCallback initCallback) {
        this.adapter = adapter;
        this.initCallback = initCallback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobAdapter adapter = this.adapter;
        com.velvotra.core.AdMediation.InitCallback initCallback = this.initCallback;
        Map<String, AdapterStatus> map = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : map.keySet()) {
            AdapterStatus status = map.get(adapterClass);

            Logger2 logger2 = AdmobAdapter.LOG;
            logger2.debug("Admob initialize complete, adapterClass: " + adapterClass);
            // The map lookup may yield null, in which case only the adapter class name is logged.
            if (status != null) {
                logger2.debug("Description: " + status.getDescription() + ", Latency: " + status.getLatency());
            }
        }

        // This is set before the mute check so any later a(boolean) call reaches the SDK directly.
        // The callback is then cast to MediationInitCallback, so any other InitCallback
        // implementation fails with ClassCastException at that step.
        adapter.initialized = true;
        if (adapter.appMuted) {
            MobileAds.setAppMuted(true);
        }

        ((MediationInitCallback) initCallback).onInitComplete();
    }
}
