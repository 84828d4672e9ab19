/*
 * Holds the presenter, container, scene and impression id captured at show time so a native
 * revenue callback is reported with the same scene and impression id as the showing.
 */
package app.ads4;

import android.view.ViewGroup;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final MaxNativePresenter presenter;
    public final ViewGroup container;
    public final String scene;
    public final String impressionId; // impression_id

    public NativeRevenueListener(MaxNativePresenter maxNativePresenter, ViewGroup viewGroup, String str, String str2) {
        this.presenter = maxNativePresenter;
        this.container = viewGroup;
        this.scene = str;
        this.impressionId = str2;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // The container's context and the presenter's listener registry go to the reporter.
        IlrdReporter.reportIlrd(this.container.getContext(), AdType.Native, maxAd, this.scene, this.impressionId, this.presenter.appListeners);
    }
}
