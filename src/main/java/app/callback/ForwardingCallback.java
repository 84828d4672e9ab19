/*
 * Adapts many single-method callback interfaces onto one class, so a caller can pass a target and
 * a kind wherever a listener is needed. Each method casts target to the type it expects and
 * forwards its arguments to one handler. kind is read only by the one-argument apply, where 1
 * selects the handler on com.applovin.impl.sdk.ad.b and any other value the EventGDTLogger one. A
 * target of the wrong type fails with ClassCastException when that method runs. onNativeAdLoaded
 * has its own logic: it renders an AdMob native ad on the debug screen.
 */
package app.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import ads.ump.ConsentCallback;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.impl.tl_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import common.StateMonitor;
import persistence.EventStore.Mapper;
import app.function.ScopeCallback;

import java.util.Map;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

/**
 * Forwards each callback interface to a handler on the wrapped target; kind picks the handler
 * where one interface serves several targets.
 */
public final class ForwardingCallback implements NativeAd.OnNativeAdLoadedListener, ScopeCallback, Continuation, SuccessContinuation, Mapper, BiFunction, StateMonitor.Listener, ConsentCallback, ActivityResultCallback, InputNumberDialog.OnAddPrivateNumberListener, Preference.OnPreferenceClickListener {

    /**
     * Read only by apply(Object); every other method ignores it.
     */
    public final int kind;
    /**
     * Its expected type depends on which interface method the caller invokes.
     */
    public final Object target;
    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null target is allowed here, since casting null succeeds; the change is then dropped.
     */
    @Override
    public void onChanged(boolean state) {
        StateMonitor.Listener listener = (StateMonitor.Listener) target;
        if (listener != null) {
            listener.onChanged(state);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdsDebugActivity _this = (AdsDebugActivity) target;
        AdsDebugActivity.LOG.debug("==> onAdLoaded");
        // The previous ad is destroyed before the field is replaced, so the activity holds at most
        // one loaded native ad.
        NativeAd nativeAd2 = _this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        _this.nativeAd = nativeAd;
        ViewGroup viewGroup = (ViewGroup) _this.findViewById(R.id.native_ad_container);
        viewGroup.removeAllViews();
        // Inflated against the container for its layout params but not attached, so it is added
        // only after all assets are bound.
        NativeAdView nativeAdView = (NativeAdView) _this.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroup, false);
        // Each asset view is registered with the NativeAdView before setNativeAd is called below.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // A missing body, call to action, price, store, rating or advertiser turns INVISIBLE and
        // keeps its layout space, while a missing icon turns GONE and frees its space.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        if (nativeAd.getMediaContent() != null) {
            nativeAd.getMediaContent().getVideoController();
        }
        // Video lifecycle logging is attached only when media content exists and has video.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoLogCallback(_this));
        }
        // The container is made visible only after the fully bound view is in it.
        viewGroup.addView(nativeAdView);
        viewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void addOnAddPrivate(String str) {
        // Hands the number entered in the dialog to the fragment.
        PrivateContactListFragment.addPrivateNumber((PrivateContactListFragment) target, str);
    }

    @Override
    public Object apply(Object arg1) {
        // kind 1 routes to the handler on com.applovin.impl.sdk.ad.b with a tl_2 argument; every
        // other kind routes to the EventGDTLogger handler with a SessionEvent.
        switch (kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b.N((com.applovin.impl.sdk.ad.b) target, (tl_2) arg1);
            default:
                return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) arg1);
        }
    }

    @Override
    public Object apply(Object entry, Object arg2) {
        // The two-argument form ignores kind; the first argument must be a Map.Entry and the
        // second a String.
        return MacroInjector.a((MacroInjector) target, (Map.Entry) entry, (String) arg2);
    }

    @Override
    public void onActivityResult(Object result) {
        // The generic result is cast to ActivityResult before reaching the activity.
        PasscodeLockActivity.onSetPasswordResult((PasscodeLockActivity) target, (ActivityResult) result);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment's boolean result is returned as is, telling the preference framework
        // whether the click was handled.
        return MyAccountFragment.onAccountPreferenceClick((MyAccountFragment) target, preference);
    }

    @Override
    public void onComplete() {
        MessengerActivity.onCallbackComplete((MessengerActivity) target);
    }

    @Override
    public Task then(Object result) {
        // The incoming result is cast to Void, so only null can arrive here without failing.
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) target, (Void) result);
    }

    @Override
    public Object then(Task task) {
        // Here target must itself be a SuccessContinuation; it is passed with the finished task to
        // CrashlyticsWorker.d.
        return CrashlyticsWorker.d((SuccessContinuation) target, task);
    }
}
