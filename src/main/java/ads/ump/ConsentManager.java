/*
 * Drives the Google User Messaging Platform consent flow for an activity and reports progress to a
 * ConsentCallback. handleUmp takes one of three paths. When reuse is enabled and the stored last
 * status is NotRequired or Obtained, it completes the callback at once and refreshes in the
 * background. When a recent request left a known status, it shows the form straight away.
 * Otherwise it calls requestUmp, which starts a consent info update alongside a 10-second
 * main-thread timeout and gives one UmpRequestState per call to the timeout task and to both
 * update listeners.
 */
package ads.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;


import app.ads2.AdEventHandler;
import app.ads3.AdUtils;
import app.log.Logger2;
import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ConsentManager {

    public static final Logger2 logger = new Logger2("AdsUmp");

    @SuppressWarnings("SpellCheckingInspection")
    public static final Set<String> eeaCountryCodes = new HashSet<>(Arrays.asList("AT", "BE",
            "BG", "CZ", "CY", "DK", "DE", "EE", "EL", "ES", "FI", "FR", "HR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SI", "SK", "SE", "UK"));

    public static Boolean cachedGdprApplies;
    /**
     * handleUmp compares this with SystemClock.elapsedRealtime(), so it must hold an
     * elapsedRealtime reading in milliseconds; zero or less skips the cached-form path.
     */
    public static long lastRequestTime;
    /**
     * When true, requestUmp adds debug settings that force EEA geography for this device's hashed
     * id, if one is available.
     */
    public static boolean debugEnabled;

    /**
     * Builds a one-line log summary from the SDK's current in-memory state, giving the consent
     * status both as its raw int and as its parsed UmpConsentStatus name.
     */
    public static String describe(ConsentInformation consentInformation) {
        return "canRequest: " + consentInformation.canRequestAds() +
                ", consentStatus: " + consentInformation.getConsentStatus() + "(" +
                UmpConsentStatus.parse(consentInformation.getConsentStatus()).getName() +
                "), isConsentFormAvailable: " + consentInformation.isConsentFormAvailable() +
                ", PrivacyOptionsRequirementStatus: " +
                consentInformation.getPrivacyOptionsRequirementStatus().name();
    }

    public static UmpConsentStatus getConsentStatus2(Context context) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        return UmpConsentStatus.parse(consentInformation.getConsentStatus());
    }

    /**
     * Reads the IAB TCF consent string from the app's default preferences file, named after the
     * package name plus _preferences, and returns null when the key was never written.
     */
    public static String getTcString(Context context) {
        String tcString = null;
        var preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        if (preferences != null) {
            tcString =
                    preferences.getString("IABTCF_TCString", null);
        }
        return tcString;
    }

    public static void handleUmp(final Activity activity, final ConsentCallback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        // A null preferences object, a missing key or an empty name all map to Unknown, which
        // never passes the reuse check below.
        String lastConsentStatusName = preferences == null
                ? null : preferences.getString("last_consent_status", null);
        UmpConsentStatus lastConsentStatus = TextUtils.isEmpty(lastConsentStatusName)
                ? UmpConsentStatus.Unknown : UmpConsentStatus.parse(lastConsentStatusName);
        SharedPreferences configPreferences = activity.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        boolean useLastConsentStatusEnabled = configPreferences != null
                && configPreferences.getBoolean("use_last_consent_status_enabled", false);
        logger.info("==> handleUmp, lastConsentStatus: " + lastConsentStatus.getName()
                + ", shouldUseLastConsentStatus: " + useLastConsentStatusEnabled);
        if (useLastConsentStatusEnabled && (lastConsentStatus == UmpConsentStatus.NotRequired ||
                lastConsentStatus == UmpConsentStatus.Obtained)) {
            logger.info("UseLastConsentStatusEnabled is true. LastConsentStatus is " +
                    lastConsentStatus.getName() + ", call onNetworkRequestComplete and onComplete " +
                    "immediately and requestUmp in background to update latest consent status");
            // Both callbacks run before the refresh starts, so the caller proceeds on the stored
            // status; requestUmp gets null runnables, and the timeout task skips a null runnable.
            callback.onNetworkRequestComplete();
            callback.onComplete();
            requestUmp(activity, null, null);
            return;
        }
        // Reuse the cached consent info if the last request was less than 10 minutes ago.
        if (lastRequestTime > 0) {
            // Example: a request stamped at 1,000,000 ms with a clock of 1,500,000 ms gives
            // 500,000, which is under 600,000, so the cached path is tried.
            if ((SystemClock.elapsedRealtime() - lastRequestTime) < 600000L) {
                var status = UserMessagingPlatform.getConsentInformation(activity).getConsentStatus();
                if (status != ConsentInformation.ConsentStatus.UNKNOWN) {
                    logger.info("Has cached ump, just show");
                    // This path skips requestUmp and its timeout; completion goes through
                    // ConsentFormCompleteListener, and onNetworkRequestComplete is not called here
                    // directly.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormCompleteListener(callback, activity));
                    return;
                }
            }
        }
        // On success, MultiTaskRunnable kind 0 reports onNetworkRequestComplete and then shows the
        // form; on timeout, only onComplete runs.
        requestUmp(activity, new MultiTaskRunnable(callback, activity, 0), () -> { if (callback != null) callback.onComplete(); });
    }

    public static void requestUmp(final Activity activity,
                                  Runnable successRunnable,
                                  Runnable timeoutRunnable) {
        logger.info("==> requestUmp");
        ConsentDebugSettings consentDebugSettings = null;
        if (debugEnabled) {
            String testDeviceHashedId = AdUtils.getHashedAndroidId(activity);
            if (testDeviceHashedId != null) {
                consentDebugSettings = new ConsentDebugSettings.Builder(activity.getApplicationContext())
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA) // To test EEA countries
                        .addTestDeviceHashedId(testDeviceHashedId)
                        .build();
            }
            logger.info("IsDebugGeographyEeaEnabled: YES" + ", TestDeviceId: " + testDeviceHashedId);
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(consentDebugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        final ConsentInformation consentInformation =
                UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        logger.info("RequestConsentInfoUpdate start, " + describe(consentInformation));

        // Bound to the main looper, so the timeout runs on the main thread whichever thread calls
        // requestUmp.
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        final UmpRequestState requestState = new UmpRequestState();
        // Posted before the request starts; after 10,000 ms, DispatchRunnable2 kind 0 marks
        // requestState as timed out and runs timeoutRunnable.
        timeoutHandler.postDelayed(new DispatchRunnable2(requestState, timeoutRunnable, 0), 10000L);

        // The third argument is the success listener and the fourth, an AdEventHandler of kind 2,
        // is the failure listener; both get the same handler and timeout state.
        consentInformation.requestConsentInfoUpdate(activity, params,
                new ConsentInfoUpdateListener(timeoutHandler, consentInformation, activity,
                        requestState, successRunnable),
                new AdEventHandler(timeoutHandler, consentInformation, requestState, timeoutRunnable, 2));
    }

    /**
     * The flag is volatile, so a timeout set on the main thread is visible to code reading it on
     * any thread; each requestUmp call makes its own instance, and it is never reset.
     */
    public static class UmpRequestState {
        public volatile boolean timedOut;
    }
}
