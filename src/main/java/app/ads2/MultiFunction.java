/*
 * Shares one class among many functional interfaces used by settings, permission, SDK and storage
 * code. The singleton KIND_n constants differ only in the kind they store. Only apply switches on
 * kind; every other method behaves the same for all instances. Among them, notifyListener reports
 * a rewarded-ad load, format turns month numbers into English names, and isGranted answers a
 * permission check through PermissionHelper's cached checker.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.JsonReader;

import app.function.ScopeCallback;
import app.guide.GuideFlow;
import common.AppContext;
import permissions.PermissionCheckerRegistry;
import checker.PermissionChecker;
import app.screen.OrientationAction;
import app.screen.OrientationHelper;
import app.settings.PermissionHelper;
import app.storage.EventStore;

import com.velvotra.core.model.AdType;
import com.applovin.impl.tl_2;
import com.facebook.FacebookSdk;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageTask;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;

import java.text.DateFormatSymbols;
import java.util.Locale;

import kotlin.collections.ArraysKt;

public final class MultiFunction implements com.velvotra.core.AdsCore.Notifier, ScopeCallback, FacebookSdk.a_2, EventStore.Mapper,
        LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2, com.google.firebase.storage.b.a_2,
        NumberPicker.Formatter, Function, CheckedFunction, PermissionHelper.PermissionCheck, GuideFlow.Condition {
    /**
     * No KIND_3 constant exists, so apply's case 3 is only reached by an instance created with new
     * MultiFunction(3).
     */
    public static final MultiFunction KIND_1 = new MultiFunction(1);
    public static final MultiFunction KIND_2 = new MultiFunction(2);
    public static final MultiFunction KIND_4 = new MultiFunction(4);
    public static final MultiFunction KIND_5 = new MultiFunction(5);
    public static final MultiFunction KIND_6 = new MultiFunction(6);
    public static final MultiFunction KIND_7 = new MultiFunction(7);
    public static final MultiFunction KIND_8 = new MultiFunction(8);
    public static final MultiFunction KIND_9 = new MultiFunction(9);
    public static final MultiFunction KIND_10 = new MultiFunction(10);
    public static final MultiFunction KIND_11 = new MultiFunction(11);
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    // Formats a month number (1-12) as its English month name
    @Override
    public String format(int value) {
        String s = String.valueOf(value);
        if (1 <= value && value <= 12) {
            String[] months = new DateFormatSymbols(Locale.US).getMonths();
            // value - 1 maps 1–12 onto indexes 0–11, so the extra empty thirteenth entry of
            // getMonths is never reached.
            s = ArraysKt.toList(months).get(value - 1);
        }
        return s;
    }

    @Override
    public Object apply(Object o) {
        // Only kinds 1, 3 and 8 have branches. Every other kind, including the KIND_2, KIND_4–7
        // and KIND_9–11 constants, casts the argument to String and passes it to
        // CompanionAdsParser.c.
        switch (kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b.O((tl_2) o);
            case 3:
                {
                    Throwable e = (Throwable) o;
                    // This branch never returns; it always throws, wrapping the given Throwable as
                    // the cause.
                    throw new SynchronizationException("Timed out while trying to open db.", e);
                }
            case 8:
                {
                    Activity activity = (Activity) o;
                    // The activity's current requested orientation is paired with an
                    // OrientationAction for that same activity.
                    return OrientationHelper.withOrientation(activity.getRequestedOrientation(), new OrientationAction(activity));
                }
            default:
                return CompanionAdsParser.c((String) o);
        }
    }

    @Override
    public boolean isGranted() {
        Application application = AppContext.application;
        // The checker is fetched from the registry on the first call and cached in the static
        // field for all later calls.
        if (PermissionHelper.primaryChecker == null) {
            PermissionHelper.primaryChecker = PermissionCheckerRegistry.getInstance().getChecker(8);
        }
        PermissionChecker item = PermissionHelper.primaryChecker;
        int status = item.getGrantState(application);
        // A state of 1 counts as granted outright, and -1 falls back to checkGranted. Any other
        // value returns false; for example, a state of 0 denies without consulting checkGranted.
        return status == 1 || status == -1 && item.checkGranted(application);
    }

    @Override
    public void notifyListener(com.velvotra.core.AdManager.AdEventListener listener) {
        // Every instance reports Rewarded regardless of kind.
        listener.onAdLoaded(AdType.Rewarded);
    }

    @Override
    public Object b(JsonReader reader) {
        return CrashlyticsReportJsonTransform.i(reader);
    }

    @Override
    public void e(Object o, Object o1) {
        ((OnProgressListener) o).onProgress((StorageTask.ProvideError) o1);
    }

    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.a((Context) o);
    }
}
