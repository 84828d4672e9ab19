/*
 * Keeps the Firebase push token and topic subscriptions in step with the license state and app
 * version. updateToken compares against values saved in the PushPreferences store to decide
 * whether to upload. uploadToken sends the token in 90-character pieces as an analytics event,
 * then saves the token, time, license and version code for the next comparison. Topic requests go
 * to FirebaseMessaging at once, or wait in pending sets while started is false. The manager is a
 * lazily created singleton, and licenseProvider is a static field shared by every caller.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import app.log.Logger2;
import app.log.PreferenceStore;
import analytics.EventTracker;
import util.AppInfo;
import app.locale.LocaleUtil;
import app.util.ParamEncoder;
import tasks.CompletionListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PushManager {
    public static final Logger2 log = new Logger2("PushManager");
    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile PushManager instance;

    /**
     * Supplies the license state and the supported push languages
     */
    public static PushDelegate licenseProvider;
    public static PushHandler handler;
    /**
     * Holds the application context, so the singleton keeps no Activity alive.
     */
    public final Context appContext;

    /**
     * Topics queued until requests can be sent
     */
    public final Set<String> pendingSubscribes = new HashSet<>();
    /**
     * Both pending sets drop duplicates, so a topic queued twice is held once.
     */
    public final Set<String> pendingUnsubscribes = new HashSet<>();

    /**
     * Whether topic requests are sent right away
     */
    public volatile boolean started = false;

    public PushManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }

        return instance;
    }

    public static boolean hasLicenseProvider() {
        return licenseProvider != null;
    }


    /**
     * Uploads the token for a new user, or again when the license, the token
     * or the app version changed
     */
    public void updateToken(String token) {
        boolean needUpdateData = false;
        PreferenceStore store = PushPreferences.store;
        SharedPreferences prefs = appContext.getSharedPreferences(store.name, Context.MODE_PRIVATE);
        // Missing preferences or an unset new-user flag sends the token as new, once. That call
        // sends no update event, because needUpdateData stays false.
        if (prefs == null || !prefs.getBoolean("send_token_state_for_new_user", false)) {
            uploadToken(token, "th_push_token_new");
            SharedPreferences.Editor editor = store.edit(appContext);
            if (editor != null) {
                editor.putBoolean("send_token_state_for_new_user", true);
                editor.apply();
            }
        } else {
            // Without a provider the user counts as free, matching what uploadToken saves.
            String dcLicense = "license_free";
            if (licenseProvider != null) {
                boolean isPro = licenseProvider.isProLicense();
                dcLicense = isPro ? "license_pro" : "license_free";
            }
            // A license different from the one saved at the last upload triggers an update
            // regardless of the time elapsed.
            if (!dcLicense.equals(prefs.getString("dc_license", ""))) {
                //change license
                needUpdateData = true;
            } else {
                // Token and version changes are checked only once a day has passed since the last
                // upload. Example: 25 hours after the last upload, with the same token and saved
                // version 40 against current 41, an update is sent; 23 hours after, nothing is.
                final long interval = TimeUnit.DAYS.toMillis(1);
                if (System.currentTimeMillis() - prefs.getLong("send_update_token_timestamp", 0L) >= interval) {
                    String oldToken = prefs.getString("firebase_token", "");
                    // An empty saved token counts as unchanged, so only the version check decides.
                    if (TextUtils.isEmpty(oldToken) || token.equals(oldToken)) {
                        //app update
                        final int localVersionCode;
                        AppInfo.AppVersionInfo versionInfo = AppInfo.getVersionInfo(appContext, appContext.getPackageName());
                        if (versionInfo != null) {
                            localVersionCode = versionInfo.versionCode;
                        } else {
                            localVersionCode = 0;
                        }
                        final int oldVersionCode = prefs.getInt("dc_version", 0);
                        // Unknown version info, code 0, never triggers an update.
                        if (localVersionCode > 0 &&
                                oldVersionCode != localVersionCode) {
                            needUpdateData = true;
                        }
                    } else {
                        //push token change
                        needUpdateData = true;
                    }
                }
            }
        }

        if (needUpdateData) {
            uploadToken(token, "th_push_token_update");
        }
    }

    public final void uploadToken(String token, String eventName) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();

        // Example: a 200-character token gives part 2, remainder 20 and total 3, stored as data_0
        // (0–90), data_1 (90–180) and data_2 (180–200). A 180-character token gives exactly data_0
        // and data_1.
        int length = token.length();
        int splitSize = 90;
        int part = length / splitSize;
        int remainder = length % splitSize;
        int total = part + ((remainder == 0) ? 0 : 1);
        for (int i = 0; i < total; i++) {
            String key = "data_" + i;
            String value = token.substring(splitSize * i, Math.min(splitSize * (i + 1), length));
            map.put(key, value);
        }

        boolean isPro = false;
        if (licenseProvider != null) {
            isPro = licenseProvider.isProLicense();
        }
        // Sent as the string "true" or "false".
        map.put("is_pro", isPro ? "true" : "false");

        EventTracker.getInstance().sendEvent(eventName, map);

        // State is saved after the event is sent, each value through its own editor and apply.
        // These are the values updateToken compares on its next call.
        PreferenceStore store = PushPreferences.store;
        SharedPreferences.Editor editor = store.edit(appContext);
        if (editor != null) {
            editor.putString("firebase_token", token);
            editor.apply();
        }
        long now = System.currentTimeMillis();
        editor = store.edit(appContext);
        if (editor != null) {
            editor.putLong("send_update_token_timestamp", now);
            editor.apply();
        }
        String dcLicense = isPro ? "license_pro" : "license_free";
        editor = store.edit(appContext);
        if (editor != null) {
            editor.putString("dc_license", dcLicense);
            editor.apply();
        }
        // dc_version keeps its old value when version info is unavailable.
        AppInfo.AppVersionInfo versionInfo = AppInfo.getVersionInfo(appContext, appContext.getPackageName());
        if (versionInfo != null) {
            int localVersionCode = versionInfo.versionCode;
            editor = store.edit(appContext);
            if (editor != null) {
                editor.putInt("dc_version", localVersionCode);
                editor.apply();
            }
        }
    }

    /**
     * Subscribes now, or queues the topic until requests can be sent
     */
    public void subscribeTopicWhenReady(String topic) {
        if (!started) {
            pendingSubscribes.add(topic);
        } else {
            subscribeTopic(topic);
        }
    }

    public final void subscribeTopic(String topic) {
        log.info("Start subscribe topic: " + topic);
        // Completion is handled by a CompletionListener built with the topic and 1.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new CompletionListener(topic, 1));
    }

    /**
     * Unsubscribes now, or queues the topic until requests can be sent
     */
    public void unsubscribeTopicWhenReady(String topic) {
        if (!started) {
            pendingUnsubscribes.add(topic);
        } else {
            unsubscribeTopic(topic);
        }
    }

    public final void unsubscribeTopic(String topic) {
        log.info("Start unsubscribeToTopic: " + topic);

        //save topic in store
        List<String> topics = PushPreferences.unsubscribeTopics(appContext);
        // The topic is added to the saved unsubscribe list, without duplicates, before the request
        // is made, so it is recorded even if the request later fails. UnsubscribeCompleteListener
        // receives this manager and the topic.
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
        PushPreferences.saveUnsubscribeTopics(appContext, topics);

        //unsubscribe
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new UnsubscribeCompleteListener(this, topic));
    }

    public final String getLanguageTopic() {
        // The fallback topic when the language is not supported.
        String topic = "misc";
        final String theme = AppInfo.getRegion(appContext).toLowerCase();
        String lang = Locale.getDefault().getLanguage().trim().toLowerCase();
        // Reads the static licenseProvider, so it must be set before this is called.
        List<String> supportedLangs = PushManager.getInstance(appContext).licenseProvider.getPushLanguages();
        // Example: language "en" and region "US", with "en" supported, give "en_us"; an
        // unsupported language gives "misc".
        if (supportedLangs.contains(lang)) {
            topic = lang + "_" + theme;
        } else {
            lang = "misc";
        }

        // Reachable only when a zh language is supported, since unsupported ones were already
        // replaced by misc. The topic then becomes LocaleUtil's language_country passed through
        // ParamEncoder.encode.
        if (lang.startsWith("zh")) {
            topic = LocaleUtil.getLocale().getLanguage() + "_" + LocaleUtil.getLocale().getCountry();
            topic = ParamEncoder.encode(topic);
        }
        return topic;
    }

}
