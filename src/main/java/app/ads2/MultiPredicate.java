/*
 * Another multi-interface class whose singleton instances KIND_0 to KIND_15 differ only in kind.
 * The kind selects the branch in apply and in both overloads of a; the other methods ignore it.
 * AdmobAdapter uses KIND_0 as the Ad Inspector close listener, which logs any error. Other members
 * forward to SDK helpers, report a banner load to a listener, or turn database cursor rows into
 * ContextInfo values.
 */
package app.ads2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.function.ScopeCallback;
import app.storage.EventStore;
import app.transport.ContextInfo;
import app.transport.ContextInfoValue;
import app.transport.priority.PriorityMapping;

import com.velvotra.core.model.AdType;
import com.applovin.impl.b5_2;
import com.applovin.impl.f9_2;
import com.applovin.impl.gh_2;
import com.applovin.impl.k8_2;
import com.applovin.impl.l1_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.o8_2;
import com.applovin.impl.q0_2;
import com.applovin.impl.td_2;
import com.applovin.impl.tl_2;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import java.util.ArrayList;

public final class MultiPredicate implements OnAdInspectorClosedListener, com.velvotra.core.AdsCore.Notifier, o2_2.a_2, o8_2, ScopeCallback,
        EventStore.Mapper, CrashlyticsReportJsonTransform.a_2, Predicate, CheckedFunction {
    public static final MultiPredicate KIND_0 = new MultiPredicate(0);
    public static final MultiPredicate KIND_1 = new MultiPredicate(1);
    public static final MultiPredicate KIND_2 = new MultiPredicate(2);
    public static final MultiPredicate KIND_3 = new MultiPredicate(3);
    public static final MultiPredicate KIND_4 = new MultiPredicate(4);
    public static final MultiPredicate KIND_5 = new MultiPredicate(5);
    public static final MultiPredicate KIND_6 = new MultiPredicate(6);
    public static final MultiPredicate KIND_7 = new MultiPredicate(7);
    public static final MultiPredicate KIND_8 = new MultiPredicate(8);
    public static final MultiPredicate KIND_9 = new MultiPredicate(9);
    public static final MultiPredicate KIND_10 = new MultiPredicate(10);
    public static final MultiPredicate KIND_11 = new MultiPredicate(11);
    public static final MultiPredicate KIND_12 = new MultiPredicate(12);
    public static final MultiPredicate KIND_13 = new MultiPredicate(13);
    public static final MultiPredicate KIND_14 = new MultiPredicate(14);
    public static final MultiPredicate KIND_15 = new MultiPredicate(15);
    public final int kind;

    public MultiPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // Only kinds 8, 10, 11 and 14 have branches. Every other kind, KIND_0 among them, casts
        // the argument to String and passes it to TrackingParser.b.
        switch (kind) {
            case 8:
                return com.applovin.impl.sdk.ad.b.I((tl_2) o);
            case 10:
                {
                    // Reads the stored contexts: name, priority and base64-encoded extras
                    Cursor cursor = (Cursor) o;
                    // Column 0 is never read; the name, priority and extras come from columns 1, 2
                    // and 3. The loop consumes the cursor to its end but does not close it.
                    ArrayList list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ContextInfo.Builder builder = ContextInfo.builder();
                        builder.setName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                        String string = cursor.getString(3);
                        // A null column yields null extras instead of a decode failure. Flag 0 is
                        // Base64.DEFAULT.
                        byte[] bs = string == null ? null : Base64.decode(string, 0);
                        // The builder is cast to ContextInfoValue.Builder so extras can be set on
                        // its field directly, which requires ContextInfo.builder() to return that
                        // type.
                        ContextInfoValue.Builder valueBuilder = (ContextInfoValue.Builder) builder;
                        valueBuilder.extras = bs;
                        list.add(valueBuilder.build());
                    }
                    return list;
                }
            case 11:
                // This moves the cursor one row forward and returns, boxed, whether such a row
                // existed.
                return ((Cursor) o).moveToNext();
            case 14:
                // A non-numeric string throws NumberFormatException; for example, "1.5" yields
                // 1.5f.
                return Float.parseFloat((String) o);
            default:
                return TrackingParser.b((String) o);
        }
    }

    @Override
    public void notifyListener(com.velvotra.core.AdManager.AdEventListener listener) {
        // Every instance reports a Banner load regardless of kind.
        listener.onAdLoaded(AdType.Banner);
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError e) {
        // The error is null-checked, so a close without an error logs a null message instead of
        // throwing.
        AdmobAdapter.LOG.error(e != null ? e.toString() : null, null);
    }

    @Override
    public o2_2 a(Bundle bundle) {
        // Kinds 2, 3, 4 and 6 choose their own factory; every other kind falls through to td_2.b.
        switch (kind) {
            case 2:
                return b5_2.b(bundle);
            case 3:
                return f9_2.b(bundle);
            case 4:
                return gh_2.d(bundle);
            case 6:
                return l1_2.b(bundle);
            default:
                return td_2.b(bundle);
        }
    }

    @Override
    public k8_2[] a() {
        // Kind 5 uses i_2.c, and every other kind uses q0_2.e.
        switch (kind) {
            case 5:
                return com.applovin.impl.i_2.c();
            default:
                return q0_2.e();
        }
    }

    @Override
    public Object b(JsonReader reader) {
        return CrashlyticsReportJsonTransform.h(reader);
    }

    @Override
    public boolean test(Object o) {
        return Report.a((Param) o);
    }
}
