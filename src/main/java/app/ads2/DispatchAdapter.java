/*
 * Routes calls from many unrelated callback interfaces through one class, with an int selector
 * choosing what each call does. The preallocated constants hold the only state, their final
 * selector. Each interface method either switches on that selector to pick a forwarding body or
 * ignores it and always forwards to one static helper. The argument arrives as a plain Object and
 * is cast to the type the chosen body expects.
 */
package app.ads2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.UrlQuerySanitizer;

import com.velvotra.core.model.AdType;
import com.applovin.impl.tl_2;
import com.codekidlabs.storagechooser.StorageChooser;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import datastore.FeatureSwitch;
import ids.StringId;
import persistence.EventStore;
import crashshield.CrashShield;
import app.function.ScopeCallback;
import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationFragment;

public final class DispatchAdapter implements com.velvotra.core.AdsCore.Notifier, ScopeCallback, FeatureManager.a_2, EventStore.Mapper,
        LibraryVersionComponent.VersionExtractor, SuccessContinuation, Function, CheckedFunction, StorageChooser.OnSelectListener {
    /**
     * Instances carry nothing but an immutable selector, so one constant per selector value can be
     * handed out and reused by every caller.
     */
    public static final DispatchAdapter CASE_0 = new DispatchAdapter(0);
    public static final DispatchAdapter CASE_1 = new DispatchAdapter(1);
    public static final DispatchAdapter CASE_2 = new DispatchAdapter(2);
    public static final DispatchAdapter CASE_3 = new DispatchAdapter(3);
    public static final DispatchAdapter CASE_4 = new DispatchAdapter(4);
    public static final DispatchAdapter CASE_5 = new DispatchAdapter(5);
    public static final DispatchAdapter CASE_7 = new DispatchAdapter(7);
    public static final DispatchAdapter CASE_8 = new DispatchAdapter(8);
    public static final DispatchAdapter CASE_9 = new DispatchAdapter(9);
    public static final DispatchAdapter CASE_10 = new DispatchAdapter(10);
    public static final DispatchAdapter CASE_11 = new DispatchAdapter(11);
    public static final DispatchAdapter CASE_12 = new DispatchAdapter(12);
    public static final DispatchAdapter CASE_13 = new DispatchAdapter(13);
    // Chooses which callback body the shared instance runs
    public final int selector;

    /**
     * The selector is fixed here, and every later call on this instance takes the branch it picks.
     */
    public DispatchAdapter(int n) {
        this.selector = n;
    }

    @Override
    public Object apply(Object object) {
        // Selectors 2, 3, 7, 10 and 11 have their own branches; any other value falls to the
        // default branch, which expects a String.
        switch (this.selector) {
            case 3: {
                // Both selector 3 and selector 2 cast the argument to tl_2, so passing any other
                // type fails with ClassCastException before the helper runs.
                return com.applovin.impl.sdk.ad.b.W((tl_2) object);
            }
            case 2: {
                return com.applovin.impl.sdk.ad.b.M((tl_2) object);
            }
            case 11: {
                return MediaFileParser.a((String) object);
            }
            case 10: {
                return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) object);
            }
            case 7: {
                SQLiteDatabase database = (SQLiteDatabase) object;
                StringId stringId = EventStore.DEFAULT_ID;
                // The join keeps only transport contexts referenced by at least one row of events,
                // and DISTINCT stops a context with several events from appearing once per event;
                // the rows are mapped by CursorAdapter.READ_CONTEXTS.
                return EventStore.mapCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorAdapter.READ_CONTEXTS);
            }
            default: {
                // For example, an instance built with selector 0 reaches this branch, so its
                // argument must be a String.
                return RegistryXmlParser.c((String) object);
            }
        }
    }

    @Override
    public void notifyListener(com.velvotra.core.AdManager.AdEventListener callback) {
        // Only selector 0 reports an interstitial load; every other selector, including ones that
        // have no constant here, reports an app-open load.
        switch (this.selector) {
            case 0: {
                callback.onAdLoaded(AdType.Interstitial);
                return;
            }
            default: {
                callback.onAdLoaded(AdType.AppOpen);
                return;
            }
        }
    }

    @Override
    public void g(boolean enabled) {
        switch (this.selector) {
            case 4: {
                // Selector 4 passes the flag on unchanged, whether it is true or false.
                FacebookSdk.c(enabled);
                return;
            }
            default: {
                // In the default branch a false flag does nothing, so the switch is only ever
                // turned on here and never turned off.
                if (!enabled) return;
                FeatureSwitch instance = FeatureSwitch.INSTANCE;
                // When CrashShield already marks FeatureSwitch as crashing, the call returns
                // without touching the flag or starting anything.
                if (CrashShield.isObjectCrashing(FeatureSwitch.class)) return;
                try {
                    // The enabled flag is set before start() is called.
                    FeatureSwitch.enabled.set(true);
                    FeatureSwitch.start();
                    return;
                }
                catch (Throwable throwable) {
                    // Any Throwable from setting the flag or starting is passed to CrashShield
                    // instead of being rethrown, so the caller never sees it.
                    CrashShield.handleThrowable(throwable, FeatureSwitch.class);
                    return;
                }
            }
        }
    }

    @Override
    public void onSelect(String value) {
        // This method and the two below ignore the selector and forward the same way for every
        // instance.
        MmsConfigurationFragment.applyMmsConfig(value);
    }

    @Override
    public String extract(Object object) {
        return FirebaseCommonRegistrar.c((Context) object);
    }

    @Override
    public Task then(Object object) {
        return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) object);
    }
}
