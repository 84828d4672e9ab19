/*
 * Bridges many unrelated callback interfaces onto one class. Each instance holds a target object
 * and an int kind, and each interface method casts target to the type it expects and forwards to
 * it. Only onPreferenceClick reads kind, so a caller must register each instance under the
 * interface that matches its target, or the cast throws ClassCastException. Within the ads code,
 * AdmobRewardedProvider passes itself as target, so onRetry reloads the rewarded ad.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;

import app.ads3.AdRetryHelper;
import app.ads3.NativeAdViewBinder;
import app.function.ScopeCallback;
import app.config.AppPermissionConfig;
import app.settings.PermissionHelper;
import app.util.ObjectCallback;
import dialog.ExitAdListener;
import dialog.ExitDialogFragment;

import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.concurrent.BlockingQueue;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.dialog.ColorPickerDialog;
import xyz.fenvaria.messenger.dialog.SystemModelDialog;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.data.ColorSet;

public final class CallbackAdapter implements AdRetryHelper.RetryCallback, com.velvotra.core.AdsCore.Notifier, ScopeCallback, ObjectCallback,
        SuccessContinuation, com.google.firebase.storage.b.a_2, NonNullConsumer, Predicate, ThinkDialogFragment.Builder.ViewBinder,
        com.velvotra.core.AdManager.NativeAdLoadCallback, Preference.OnPreferenceClickListener, SystemModelDialog.OnSystemModelListener,
        ColorPickerDialog.OnColorClickedListener {

    /**
     * This is left untyped; each method casts it to the type it needs.
     */
    public final Object target;
    /**
     * Only onPreferenceClick consults this value.
     */
    public final int kind;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        target = obj;
    }

    @Override
    public void bindView(View view) {
        // The target is cast first to AppPermissionConfig and then to
        // PermissionHelper.PermissionIntroSlide, so it must be the latter.
        AppPermissionConfig guide = (AppPermissionConfig) target;
        // Both views must exist in the given layout, and the guide must be a
        // PermissionHelper.PermissionIntroSlide.
        ImageView backgroundPanel = (ImageView) view.findViewById(R.id.iv_background_panel);
        PermissionHelper.PermissionIntroSlide appGuide = (PermissionHelper.PermissionIntroSlide) guide;
        backgroundPanel.setColorFilter(appGuide.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(appGuide.getBackground());
    }

    @Override
    public void notifyListener(com.velvotra.core.AdManager.AdEventListener listener) {
        // Here the target must be an Activity, which is passed to the listener's onShowAd.
        Activity activity = (Activity) target;
        listener.onShowAd(activity);
    }

    /**
     * This is the retry entry for AdRetryHelper. Passing false keeps the already-loaded guard, so
     * a retry never replaces an ad that became ready in the meantime.
     */
    @Override
    public void onRetry() {
        ((AdmobRewardedProvider) target).doLoadAd(false);
    }

    @Override
    public void onNativeAdLoaded() {
        ExitDialogFragment fragment = (ExitDialogFragment) target;
        com.velvotra.core.AdManager.NativeAdPresenter<?, ?, ?> nativeAd = fragment.nativeAd;
        // The presenter may be missing or not ready when this callback arrives; in that case the
        // container is left untouched.
        if (nativeAd != null && nativeAd.isReady()) {
            fragment.adContainer.setVisibility(View.VISIBLE);
            // Old views are removed before showing, so repeated loads do not stack ads in the
            // container.
            fragment.adContainer.removeAllViews();
            fragment.nativeAd.showAd(fragment.adContainer,
                    new NativeAdViewBinder(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                    R.id.tv_body, R.id.v_options, R.id.btn_cta, null), "N_ExitApp", new ExitAdListener(fragment));
        }
    }

    /**
     * The target must be a BlockingQueue, and each item is cast to VastResult. A bounded queue
     * that is full makes add throw IllegalStateException.
     */
    @Override
    public void accept(Object o) {
        ((BlockingQueue) this.target).add((VastResult) o);
    }

    @Override
    public Object apply(Object o) {
        return com.applovin.impl.sdk.ad.b.S((com.applovin.impl.sdk.ad.b) target, (tl_2) o);
    }

    @Override
    public void e(Object o, Object o1) {
        StorageTask.c((StorageTask) target, (OnCanceledListener) o, (StorageTask.ProvideError) o1);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Kind 11 routes to AboutFragment and any other kind to MyAccountFragment, so the target
        // must be the fragment type that matches the kind.
        switch (this.kind) {
            case 11:
                return AboutFragment.handlePreferenceClick((AboutFragment) this.target, preference);
            default:
                return MyAccountFragment.handlePreferenceClick((MyAccountFragment) this.target, preference);
        }
    }

    @Override
    public void onColorClicked(ColorSet colorSet) {
        ThemeSettingFragment.handleColorClicked((ThemeSettingFragment) this.target, colorSet);
    }

    @Override
    public void onModel(String item) {
        GlobalSettingFragment.handleModelSelected((GlobalSettingFragment) this.target, item);
    }

    @Override
    public boolean test(Object o) {
        return VastEventTracker.c((VastEventTracker) this.target, (Tracking) o);
    }

    @Override
    public Task then(Object o) {
        return DefaultFirebaseAppCheck.d((DefaultFirebaseAppCheck) target, (AppCheckToken) o);
    }
}
