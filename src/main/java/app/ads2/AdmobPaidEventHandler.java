/*
 * Holds five untyped values and reads them according to which interface method is called. As an
 * OnPaidEventListener it treats them as native presenter, container, ad, placement and request id,
 * and forwards the paid value to AdRevenueReporter.report with AdType.Native and the configured
 * native ad unit id. As a Continuation it treats the same slots as a remote-config fetch handler,
 * two tasks, a date and a map, and forwards them with the finished task to ConfigFetchHandler.a.
 * The constructor only stores the values, so each creator must fill the slots to match the
 * callback that will run, or the casts throw ClassCastException.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Map;

public final class AdmobPaidEventHandler implements OnPaidEventListener, Continuation {
    /**
     * These field names fit only the paid-event use; then() reads the same slots as entirely
     * different types.
     */
    public final Object presenter;
    public final Object container;
    public final Object nativeAd;
    public final Object placement;
    public final Object requestId;

    public AdmobPaidEventHandler(Object presenter, Object container, Object nativeAd, Object placement, Object requestId) {
        this.presenter = presenter;
        this.container = container;
        this.nativeAd = nativeAd;
        this.placement = placement;
        this.requestId = requestId;
    }

    @Override
    public void onPaidEvent(AdValue paramAdValue) {
        AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) this.presenter;
        ViewGroup viewGroup = (ViewGroup) this.container;
        NativeAd nativeAd = (NativeAd) this.nativeAd;
        String placement = (String) this.placement;
        String requestId = (String) this.requestId;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // The ad unit id is read from the live config when the event fires, not captured at show
        // time, so adsConfig must be non-null at that moment.
        String adUnitId = admobNativeAdPresenter.adController.adsConfig.nativeAdUnitId;
        // The container only supplies a Context for the report.
        Context context = viewGroup.getContext();
        com.velvotra.core.model.AdType adType = AdType.Native;
        AdRevenueReporter.report(context, adType, adUnitId, responseInfo, paramAdValue, placement, requestId, admobNativeAdPresenter.adManager);
    }

    @Override
    public Object then(Task paramTask) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler paramConfigFetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.presenter;
        Task fetch = (Task) this.container;
        Task activatedConfigsTask = (Task) this.nativeAd;
        Date date = (Date) this.placement;
        Map firebaseInstallations = (Map) this.requestId;
        return ConfigFetchHandler.a(paramConfigFetchHandler, fetch, activatedConfigsTask, date, firebaseInstallations, paramTask);
    }
}
