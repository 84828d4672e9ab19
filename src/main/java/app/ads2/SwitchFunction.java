/*
 * A set of shared, stateless instances, each created with a fixed kind, that implement many
 * functional interfaces by delegating to library helpers. Only apply switches on kind: 1 and 2 map
 * AppLovin ad data, 3 tests whether a cursor has rows, 5 serializes a PerfMetric to bytes, 8
 * converts display metrics, and every other kind, including 4 and 10, parses a static resource
 * string. The other methods (JSON reading, JSON value lookup, native-loaded notification,
 * remote-config continuation and ad-markup predicate) ignore kind, so any instance behaves the
 * same through them.
 */
package app.ads2;

import android.database.Cursor;
import android.util.DisplayMetrics;
import android.util.JsonReader;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;

import org.json.JSONObject;

import app.function.ScopeCallback;
import encoding.StringId;
import com.google.android.datatransport.Transformer;
import app.log.Logger2;
import remoteconfig.JsonConfig;
import storage.ConversationDatabase;

public final class SwitchFunction implements AdsCore.Notifier, Function, JsonConfig.ValueGetter, ScopeCallback, CrashlyticsReportJsonTransform.a_2, ConversationDatabase.CursorFunction, com.smaato.sdk.video.fi.CheckedFunction, Transformer, Predicate, SuccessContinuation {
    /**
     * Each shared instance's kind decides apply's branch; for an instance used only through the
     * other methods, its kind has no effect.
     */
    public static final SwitchFunction PERF_METRIC = new SwitchFunction(5);
    public static final SwitchFunction STATIC_RESOURCE = new SwitchFunction(4);
    public static final SwitchFunction DISPLAY_METRICS = new SwitchFunction(8);
    public static final SwitchFunction APPLOVIN_AD_MAPPER = new SwitchFunction(1);
    public static final SwitchFunction APPLOVIN_NATIVE_MAPPER = new SwitchFunction(2);
    public static final SwitchFunction CURSOR_NOT_EMPTY = new SwitchFunction(3);
    public static final SwitchFunction NATIVE_LOADED_NOTIFIER = new SwitchFunction(6);
    public static final SwitchFunction REPORT_PARSER = new SwitchFunction(7);
    public static final SwitchFunction JSON_VALUE_GETTER = new SwitchFunction(9);
    public static final SwitchFunction AD_MARKUP_FILTER = new SwitchFunction(10);
    // Selects which conversion apply performs.
    public final int kind;

    public SwitchFunction(int i) {
        this.kind = i;
    }

    @Override
    public Object b(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.f(jsonReader);
    }

    @Override
    public Object get(JSONObject jSONObject, String str) {
        // JSONObject.opt returns null for a missing key instead of throwing.
        return jSONObject.opt(str);
    }

    @Override
    public void notifyListener(AdManager.AdEventListener adListener) {
        Logger2 logger = AdmobNativeAdProvider.LOG;
        // Listeners get a native load event with no scene or request id attached.
        adListener.onAdLoaded(com.velvotra.core.model.AdType.Native);
    }

    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b.B((tl_2) t);
            case 2:
                return AppLovinNativeAdImpl.x((tl_2) t);
            case 3:
                Cursor cursor = (Cursor) t;
                StringId stringId = ConversationDatabase.DEFAULT_ID;
                // Example: a cursor with 0 rows gives false and one with 3 rows gives true; the
                // cursor is neither moved nor closed here.
                return Boolean.valueOf(cursor.getCount() > 0);
            case 5:
                return ((PerfMetric) t).toByteArray();
            case 8:
                return UIUtils.b((DisplayMetrics) t);
            // Kinds 4, 6, 7, 9 and 10 all land here, so the input must be a String for any of
            // them.
            default:
                return StaticResourceParser.a((String) t);
        }
    }

    @Override
    public Task then(Object obj) {
        // The ConfigContainer passed in is handed to FirebaseRemoteConfig.e, whose Task becomes
        // the continuation's result.
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }

    @Override
    public boolean test(Object t) {
        return UbCommonInterface.c((AdMarkup) t);
    }
}
