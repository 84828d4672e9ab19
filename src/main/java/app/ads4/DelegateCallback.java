/*
 * Binds a captured holder object to many callback interfaces: each method casts holder to the type
 * its interface expects, then forwards to a static helper or a method on it. The kind value picks
 * between two targets where one interface serves two callers, in then(Task) and onRetry. Because
 * the casts happen only when a callback fires, a holder of the wrong type throws
 * ClassCastException at that point, not at construction.
 */
package app.ads4;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velvotra.core.AdManager;
import com.applovin.impl.tl_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;

import java.io.OutputStream;
import java.util.concurrent.Callable;

import app.actions.ActionSource;
import app.ads3.AdRetryHelper;
import app.events.ActionCallback;
import app.config.AppPermissionConfig;
import app.function.ScopeCallback;
import app.settings.PermissionHelper;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.fragment.BlacklistContactFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.model.PattenModel;

public final class DelegateCallback implements AdRetryHelper.RetryCallback, ScopeCallback, SynchronizationGuard.CriticalSection, Continuation,
        SuccessContinuation, Request.Body, ThinkDialogFragment.Builder.ViewBinder, ObservableScrollView.a_2,
        ActivityResultCallback, AdManager.NativeAdLoadCallback, PrivateSelectDialog.OnPatternChangedListener,
        ActionSource.Listener, ActionCallback {
    public final int kind;
    /**
     * Untyped so one class can carry any captured object; it must match the cast of whichever
     * method will be called.
     */
    public final Object holder;

    /**
     * Takes holder first and kind second; MaxInterstitialProvider passes itself with 0, which
     * routes onRetry to its own reload.
     */
    public DelegateCallback(Object obj, int i) {
        this.kind = i;
        this.holder = obj;
    }

    @Override
    public void bindView(View view) {
        // The holder must be a PermissionIntroSlide, since it is cast again on the next line; it
        // supplies the panel tint, the background image and the icon.
        AppPermissionConfig permissionGuide = (AppPermissionConfig) this.holder;
        PermissionHelper.PermissionIntroSlide permissionIntroSlide = (PermissionHelper.PermissionIntroSlide) permissionGuide;
        ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(permissionIntroSlide.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(permissionIntroSlide.getBackground());
        ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageDrawable(permissionIntroSlide.getIcon());
    }

    @Override
    public void onActivityResult(Object obj) {
        PasscodeLockActivity.onResetResult((PasscodeLockActivity) this.holder, (ActivityResult) obj);
    }

    @Override
    public void onNativeAdLoaded() {
        SetSecurityActivity.runLoadAdsAction((SetSecurityActivity) this.holder);
    }

    @Override
    public void onAction() {
        GlobalSettingFragment.handleAction((GlobalSettingFragment) this.holder);
    }

    @Override
    public Task then(Object obj) {
        // Continues a successful fetch by passing the stored fetch response together with the
        // container the task produced.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.holder, (ConfigContainer) obj);
    }

    /**
     * Runs under the synchronization guard; it resets client metrics on the holder and returns
     * null as there is no value to hand back.
     */
    @Override
    public Object execute() {
        ((g9.h_2) this.holder).i.resetClientMetrics();
        return null;
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        // The holder here is the raw request body, which the helper writes to the stream.
        LoggingInterceptor.a((byte[]) this.holder, outputStream);
    }

    @Override
    public Object then(Task task) {
        // Kind 4 treats holder as a Callable for the Crashlytics worker; any other kind treats it
        // as a Task.
        switch (this.kind) {
            case 4:
                return CrashlyticsWorker.e((Callable) this.holder, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.holder, task);
        }
    }

    @Override
    public void onPatternClick(PattenModel pattenModel) {
        BlacklistContactFragment.onAddOptionChosen((BlacklistContactFragment) this.holder, pattenModel);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.J((com.applovin.impl.sdk.ad.b) this.holder, (tl_2) obj);
    }

    @Override
    public void onRetry() {
        // Kind 0 reloads the interstitial provider with its retry count kept; any other kind casts
        // holder to MaxReloadingAdProvider and calls its reload with false.
        switch (this.kind) {
            case 0:
                ((MaxInterstitialProvider) this.holder).loadAdInternal();
                return;
            default:
                ((MaxReloadingAdProvider) this.holder).loadAdInternal(false);
                return;
        }
    }
}
