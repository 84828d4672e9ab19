/*
 * Implements many unrelated single-method callback interfaces in one class, with the integer kind
 * choosing between behaviors where one method serves more than one caller. The static instances
 * each fix one kind and hold no other state, so callers can reuse them instead of building a new
 * callback every time. Many methods only cast their arguments and forward them to a static helper,
 * while format, apply and a(Bundle) carry their own logic.
 */
package app.ads4;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import com.velvotra.core.AdsCore;
import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.a7_2;
import com.applovin.impl.b9_2;
import com.applovin.impl.fo_2;
import com.applovin.impl.hc_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.oo_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.r3;
import com.applovin.impl.r4_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.tl_2;
import com.applovin.impl.xq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.StorageTask;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.smaato.sdk.core.util.fi.Function;
import com.welvelix.license.business.IabController;

import java.text.DateFormatSymbols;
import java.util.Locale;

import app.function.ScopeCallback;
import app.service.PriorityServiceStarter;
import app.settings.ToolbarManager;

public final class CallbackSwitch implements AdsCore.Notifier, o2_2.a_2, hc_2.b, ScopeCallback, r4_2,
        h9.r_2.b, Continuation, CrashlyticsReportJsonTransform.a_2, com.google.firebase.storage.b.a_2, NumberPicker.Formatter,
        Function, IabController.BillingHandle, PriorityServiceStarter.Callback {
    /**
     * Kind is the only field, so each shared instance behaves the same on every call; the number
     * passed here is what a(Bundle) and apply switch on.
     */
    public static final CallbackSwitch variant1 = new CallbackSwitch(1);
    public static final CallbackSwitch variant2 = new CallbackSwitch(2);
    public static final CallbackSwitch variant3 = new CallbackSwitch(3);
    public static final CallbackSwitch variant4 = new CallbackSwitch(4);
    public static final CallbackSwitch variant5 = new CallbackSwitch(5);
    public static final CallbackSwitch variant6 = new CallbackSwitch(6);
    public static final CallbackSwitch variant7 = new CallbackSwitch(7);
    public static final CallbackSwitch variant9 = new CallbackSwitch(9);
    public static final CallbackSwitch variant10 = new CallbackSwitch(10);
    public static final CallbackSwitch variant11 = new CallbackSwitch(11);
    public static final CallbackSwitch variant12 = new CallbackSwitch(12);
    public static final CallbackSwitch variant13 = new CallbackSwitch(13);
    public static final CallbackSwitch variant14 = new CallbackSwitch(14);
    public static final CallbackSwitch variant15 = new CallbackSwitch(15);
    public static final CallbackSwitch variant16 = new CallbackSwitch(16);
    /**
     * Read only by a(Bundle) and apply; every other method ignores it.
     */
    public final int kind;

    public CallbackSwitch(int i) {
        this.kind = i;
    }

    @Override
    public Object b(JsonReader jsonReader) {
        // Returns whatever the static transform helper parses from the reader, unchanged.
        return CrashlyticsReportJsonTransform.e(jsonReader);
    }

    @Override
    public void accept(Object obj) {
        ((a7_2.a_2) obj).a();
    }

    @Override
    public Object then(Task task) {
        return DefaultFirebaseAppCheck.e(task);
    }

    // Formats a month number (1-12) as its short English name, any other value as the number itself
    @Override
    public String format(int i) {
        String valueOf = String.valueOf(i);
        boolean z = true;
        // Out-of-range values fall back to their decimal text, e.g. 0 gives "0" and 13 gives "13".
        if (!(1 <= i && i <= 12)) {
            z = false;
        }
        if (!z) {
            return valueOf;
        }
        // Locale.US keeps the names English whatever the device locale is; the array starts with
        // January at index 0, hence i - 1, so 9 reads "September" and is cut to "Sep".
        String[] months = new DateFormatSymbols(Locale.US).getMonths();
        valueOf = (String) kotlin.collections.ArraysKt.toList(months).get(i - 1);
        // A name of three letters or fewer, such as "May", is returned whole.
        if (valueOf.length() <= 3) {
            return valueOf;
        }
        valueOf = valueOf.substring(0, 3);
        return valueOf;
    }

    @Override
    public o2_2 a(Bundle bundle) {
        // Kinds 1, 2 and 4 each pick their own builder; any other kind, including 3, falls through
        // to xq.
        switch (this.kind) {
            case 1:
                return fo_2.b.b(bundle);
            case 2:
                return oo_2.b(bundle);
            case 4:
                return r3.b(bundle);
            default:
                return xq.b(bundle);
        }
    }

    @Override
    public void a(Object obj, b9_2 arg) {
        r0_2.M((s0_2) obj, arg);
    }

    @Override
    public void e(Object obj, Object obj2) {
        ((OnPausedListener) obj).onPaused((StorageTask.ProvideError) obj2);
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor;
        int i = this.kind;
        if (i != 5) {
            Long valueOf;
            switch (i) {
                // Reads the first column of the first row as a long; an empty cursor gives 0.
                case 8:
                    cursor = (Cursor) obj;
                    valueOf = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                    return valueOf;
                // Same read as kind 8, but an empty cursor gives null instead of 0.
                case 9:
                    cursor = (Cursor) obj;
                    if (!cursor.moveToNext()) {
                        valueOf = null;
                    } else {
                        valueOf = Long.valueOf(cursor.getLong(0));
                    }
                    return valueOf;
                // Any kind other than 5, 8 or 9 expects an Activity; another type throws
                // ClassCastException.
                default:
                    return jg.c.a((Activity) obj);
            }
        }
        // Kind 5 maps a tl_2 through the static helper.
        return com.applovin.impl.sdk.ad.b.E((tl_2) obj);
    }

    @Override
    public void notifyListener(AdManager.AdEventListener listener) {
        // Always reports an interstitial load, whatever the kind.
        listener.onAdLoaded(AdType.Interstitial);
    }

    @Override
    public void onStarted(boolean z) {
        ToolbarManager.logger.info("start toolbar service with priority, success: " + z);
    }
}
