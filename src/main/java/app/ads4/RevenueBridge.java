/*
 * Three-field adapter for three callback interfaces, whose fields take different real types
 * depending on the interface used. For MAX revenue they hold the banner provider, a context and
 * the scene and feed IlrdReporter; the paid-event and task-continuation methods pass them
 * unchanged to static helpers of the AdMob adapter and of Firebase Remote Config.
 */
package app.ads4;

import android.content.Context;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RevenueBridge implements MaxAdRevenueListener, OnPaidEventListener, Continuation {
    public final Object context;
    public final Object provider;
    public final Object scene;

    public RevenueBridge(Object obj, Object obj2, Object obj3) {
        this.provider = obj;
        this.context = obj2;
        this.scene = obj3;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Here the fields must be the AdMob adapter, its response parameters and a string.
        GoogleMediationAdapter.a((GoogleMediationAdapter) this.provider, (MaxAdapterResponseParameters) this.context, (String) this.scene, adValue);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxBannerProvider provider = (MaxBannerProvider) this.provider;
        Context context = (Context) this.context;
        String scene = (String) this.scene;
        // The impression id is read when revenue arrives, so it is the provider's latest one, set
        // by the most recent banner load of that provider.
        IlrdReporter.reportIlrd(context, AdType.Banner, maxAd, scene, provider.impressionId, provider.config);
    }

    @Override
    public final Object then(Task task) {
        // Here the fields must be the Remote Config instance and two tasks, passed on together
        // with the completed task.
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.provider, (Task) this.context, (Task) this.scene, task);
    }
}
