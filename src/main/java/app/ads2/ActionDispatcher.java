/*
 * Routes callbacks from several ad, crash-reporting, remote-config and parameter-mapping
 * interfaces through one class, and the int mode set at construction picks the branch each
 * callback takes. Twelve shared instances with modes 2 to 13 are built once in the static
 * initializer. They carry no instance state besides mode, so one instance can be handed to many
 * callers. The heaviest path is the default branch of onCompleted: it installs an
 * uncaught-exception handler and, when the CrashShield feature is on, uploads stored instrument
 * reports as one batched request.
 */
package app.ads2;

import app.function.ScopeCallback;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;
import com.applovin.impl.b7_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.td_2;
import com.applovin.impl.tl_2;
import com.applovin.impl.uo_2;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import crashhandler.CrashHandler;
import crashshield.CrashShield;
import instrumentreport.FileFilters;
import instrumentreport.ReportCallback;
import requests.RequestBatch;
import startup.InitTask;
import startup.Initializer;
import startup.Settings;

// The mode picks which of the implemented callbacks this instance serves.
public final class ActionDispatcher implements AdsCore.Notifier, b7_2.b, ScopeCallback, o2_2.a_2, FeatureManager.Callback, CrashlyticsReportJsonTransform.a_2, SuccessContinuation, Function, com.google.android.material.tabs.c.b {
    public static final ActionDispatcher BUNDLE_OPTIONS;
    public static final ActionDispatcher CONSENT_CHANGE;
    public static final ActionDispatcher DEFAULT_EVENT;
    public static final ActionDispatcher AUTO_LOG_EVENT;
    public static final ActionDispatcher CRASH_SHIELD_EVENT;
    public static final ActionDispatcher THREAD_CHECK_EVENT;
    public static final ActionDispatcher PARAM_NAME_MAP;
    public static final ActionDispatcher REPORT_PARSE;
    public static final ActionDispatcher CONFIG_FETCH;
    public static final ActionDispatcher ADS_MAPPING;
    public static final ActionDispatcher BANNER_SHOW;
    public static final ActionDispatcher PREFETCH_TASK;
    /**
     * Fixed per instance and switched on by each method. A mode that a method has no case for
     * falls to that method's default branch; for example, mode 9 in onCompleted takes the
     * crash-handler path.
     */
    public final int mode;

    static {
        BUNDLE_OPTIONS = new ActionDispatcher(2);
        CONSENT_CHANGE = new ActionDispatcher(3);
        DEFAULT_EVENT = new ActionDispatcher(4);
        AUTO_LOG_EVENT = new ActionDispatcher(5);
        CRASH_SHIELD_EVENT = new ActionDispatcher(6);
        THREAD_CHECK_EVENT = new ActionDispatcher(7);
        PARAM_NAME_MAP = new ActionDispatcher(8);
        REPORT_PARSE = new ActionDispatcher(9);
        CONFIG_FETCH = new ActionDispatcher(10);
        ADS_MAPPING = new ActionDispatcher(11);
        BANNER_SHOW = new ActionDispatcher(12);
        PREFETCH_TASK = new ActionDispatcher(13);
    }

    /**
     * The constructor is public, so callers can create modes outside 2 to 13, such as 0, which
     * only notifyListener distinguishes.
     */
    public ActionDispatcher(int i) {
        this.mode = i;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener listener) {
        // Mode 0 reports a rewarded interstitial load. Every other mode, including all twelve
        // shared instances, reports a banner load.
        switch (this.mode) {
            case 0:
                listener.onAdLoaded(AdType.RewardedInterstitial);
                return;
            default:
                listener.onAdLoaded(AdType.Banner);
                return;
        }
    }

    @Override
    public void onCompleted(boolean z) {
        // Mode 6 forwards the flag unchanged whether it is true or false. Mode 7 and every other
        // mode act only when the flag is true.
        switch (this.mode) {
            case 6:
                FacebookSdk.a(z);
                return;
            case 7:
                if (z) {
                    // Nothing is submitted while CrashShield marks Initializer as crashing. An
                    // Exception from the submission is logged. Any other Throwable goes to
                    // CrashShield instead of propagating.
                    if (!CrashShield.isObjectCrashing(Initializer.class)) {
                        try {
                            try {
                                // InitTask.RUN is handed to the SDK's executor instead of being
                                // run directly here.
                                FacebookSdk.getExecutor().execute(InitTask.RUN);
                            } catch (Exception e) {
                                com.facebook.internal.z_2.H("x6.b", e);
                            }
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(th, Initializer.class);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    // The lock covers both the optional flush and the check-then-set of
                    // CrashHandler.handler, so two concurrent true callbacks cannot each install a
                    // handler.
                    CrashHandler.Lock lock = CrashHandler.lock;
                    synchronized (lock) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            lock.flush();
                        }
                        // A second true callback finds the handler already set and only logs a
                        // warning, so the default handler chain is not wrapped twice.
                        if (CrashHandler.handler != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!");
                        } else {
                            // The current default handler must be read before the new one replaces
                            // it, because the new handler is built around that previous handler.
                            CrashHandler.handler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), null);
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.handler);
                        }
                    }
                    // Reports are uploaded, and CrashShield is switched on, only when the
                    // CrashShield feature flag is enabled. Settings.crashShieldEnabled is set
                    // before the upload and CrashShield.enabled after it.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        Settings.crashShieldEnabled = true;
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.z_2.B()) {
                            File directory = com.facebook.appevents.m_2.b();
                            // A missing directory and a failed listFiles, which returns null, both
                            // become an empty array, so the loop below runs zero times.
                            File[] listFiles = directory == null ? new File[0] : directory.listFiles(FileFilters.FILE_FILTER);
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<GraphRequest> requests = new ArrayList<>();
                            int length = listFiles.length;
                            int i = 0;
                            while (i < length) {
                                File file = listFiles[i];
                                i++;
                                InstrumentData data = InstrumentData.a_2.a(file);
                                // Only reports for which data.b() returns true become requests;
                                // the other files are skipped.
                                if (data.b()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        // A JSONException while building the body drops only this
                                        // report, and the loop moves on to the next file.
                                        jSONObject.put("crash_shield", data.toString());
                                        GraphRequest.c companion = GraphRequest.j;
                                        // The path is the application id followed by /instruments;
                                        // for example, id 123 gives "123/instruments".
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.getApplicationId()}, 1));
                                        // Each request carries its own ReportCallback, built from
                                        // the same report that forms its body.
                                        requests.add(companion.i(null, format, jSONObject, new ReportCallback(data)));
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            // When the list is empty nothing is sent; otherwise all reports go out
                            // together in one RequestBatch.
                            if (!requests.isEmpty()) {
                                RequestBatch batch = new RequestBatch(requests);
                                GraphRequest.j.d(batch);
                            }
                        }
                        CrashShield.enabled = true;
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
                }
                return;
        }
    }

    @Override
    public Object b(JsonReader jsonReader) {
        // Ignores mode and passes the reader straight to CrashlyticsReportJsonTransform.c.
        return CrashlyticsReportJsonTransform.c(jsonReader);
    }

    @Override
    public o2_2 a(Bundle bundle) {
        // Mode 4 builds the result with td_2.d_2.b and every other mode with uo_2.c, both from the
        // same Bundle.
        switch (this.mode) {
            case 4:
                return td_2.d_2.b(bundle);
            default:
                return uo_2.c(bundle);
        }
    }

    @Override
    public void a() {
        // Ignores mode, so every instance makes the same static call.
        b7_2.b.e();
    }

    @Override
    public Task then(Object obj) {
        // The argument is cast to FetchResponse, so this continuation must only follow a task that
        // yields one; any other type throws ClassCastException.
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
    }

    @Override
    public Object apply(Object obj) {
        // Mode 3 expects a tl_2 argument, and every other mode expects a Param and returns its
        // name. An argument of the wrong type for the mode fails with ClassCastException.
        switch (this.mode) {
            case 3:
                return com.applovin.impl.sdk.ad.b.H((tl_2) obj);
            default:
                return ((Param) obj).getName();
        }
    }
}
