/*
 * Holds the shared Firebase Remote Config instance and the static state for fetching and
 * readiness. fetchAndActivate starts a fetch, and either its completion or a 15-second watchdog
 * posts onFetchComplete to the main handler. The first such call reports readiness through
 * listener.onReady. Later successful calls report onRefresh only when the long read under the
 * empty key has changed. Lookups go through isReady, resolveKey and hasValue, and hasValue
 * inspects the library's activated and default caches by reflection.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import common.AppContext;
import app.log.Logger2;
import utils.AppUtils;

/**
 * Hold FirebaseRemoteConfig
 */
public class FrcHelper {

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));
    /**
     * Lookups report not ready until this is true and remoteConfig is non-null.
     */
    public static volatile boolean ready = false;

    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * Last value seen under the empty key; 0 means none has been recorded yet, so the next
     * successful fetch always counts as a refresh.
     */
    public static volatile long lastRefreshTime = 0;
    public static boolean readyNotified = false;
    public static FrcListener listener; // remote-config-ready callback
    public static boolean fetching = false;

    public interface FrcListener {
        void onReady();
        void onRefresh();
    }

    public static void onFetchComplete(boolean isSuccess) {
        if (!readyNotified) { // If onReady callback hasn't called, notify the readiness first.
            // The first call counts as readiness even when isSuccess is false, e.g. after the
            // 15-second timeout, so a failed first fetch still triggers onReady.
            readyNotified = true;
            logger.debug("OnReady callback hasn't called. Call onReady callback");

            FrcListener frcListener = listener;
            if (frcListener != null) {
                frcListener.onReady();
            }
        } else {
            if (isSuccess) {
                synchronized (FrcHelper.class) {
                    logger.debug("==> onFrcRefreshed");

                    // Example: with lastRefreshTime 7, a refreshCount of 7 returns early, while 8
                    // is stored and calls onRefresh; with lastRefreshTime 0 the check never
                    // returns early.
                    long refreshCount = getLong("");
                    // nothing to do when the config version did not change
                    if (lastRefreshTime > 0 && lastRefreshTime == refreshCount) {
                        return;
                    }
                    lastRefreshTime = refreshCount;

                    FrcListener frcListener = listener;
                    if (frcListener != null) {
                        frcListener.onRefresh();
                    }
                }
            }
        }
    }

    public static void fetchAndActivate() {
        logger.debug("firebaseRemoteFetchAndActivate");

        // The latch lets the watchdog thread tell whether the fetch finished within 15 seconds;
        // only the completion listener counts it down.
        CountDownLatch latch = new CountDownLatch(1);
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the fetch completes after the timeout, onFetchComplete runs twice: first
                    // with false from here, then with the real result. The first call may then
                    // count as readiness and the second as a refresh.
                    if (!latch.await(15L, TimeUnit.SECONDS)) {
                        logger.warn("timeout after 15 s");
                        AppContext.mainHandler.post(() -> onFetchComplete(false));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        th.start();
        OnCompleteListener<Boolean> onCompleteListener = task -> {
            latch.countDown();
            AppContext.mainHandler.post(() -> onFetchComplete(task.isSuccessful()));
        };

        remoteConfig.fetchAndActivate().addOnCompleteListener(onCompleteListener);
    }

    // function : if local cache has value
    public static boolean hasValue(String key) {
        if (!isReady()) {
            logger.debug("Frc is not ready. Key:" + key);
            return false;
        }

        // Ensure that we have valid remote config cache data (either from the current config or a default config)
        try {
            // The library keeps its caches in private fields, so each is read by reflection.
            // Activated values are checked first, then defaults, and a key present in either
            // counts as present.
            Field m_defaultConfigCacheField =
                    FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
            m_defaultConfigCacheField.setAccessible(true);
            ConfigCacheClient defaultConfigsCache = (ConfigCacheClient) m_defaultConfigCacheField.get(remoteConfig);
            if (defaultConfigsCache != null) {
                if (hasConfig(defaultConfigsCache, key)) {
                    return true;
                }
            }

            m_defaultConfigCacheField =
                    FirebaseRemoteConfig.class.getDeclaredField("defaultConfigsCache");
            m_defaultConfigCacheField.setAccessible(true);
            defaultConfigsCache = (ConfigCacheClient) m_defaultConfigCacheField.get(remoteConfig);
            if (defaultConfigsCache != null) {
                if (hasConfig(defaultConfigsCache, key)) {
                    return true;
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            logger.error(null, e);

            // If the fields cannot be reached, a key counts as present when its value source is
            // anything other than the static fallback, that is, remote or default.
            return remoteConfig.getValue(key).getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC;
        }

        return false;
    }

    // isReady
    public static boolean isReady() {
        if (remoteConfig == null) {
            return false;
        } else {
            return ready;
        }
    }

    // getLong
    public static long getLong(String key) {
        long result = 0;
        if (!isReady()) {
            logger.debug("Frc is not ready. Key:" + key);
            return result;
        }

        key = resolveKey(key);

        if (!hasValue(key)) {
            return result;
        }

        result = remoteConfig.getLong(key);
        return result;
    }

    /**
     * resolveKey, add test namespace in debug version
     */
    public static String resolveKey(String key) {
        // add test namespace in debug version
        if (AppUtils.isDebuggable(AppContext.application)) {
            // Example: in a debuggable build, key "ads" returns "test_ads" when that key exists in
            // a cache, otherwise "ads"; non-debuggable builds return the key unchanged.
            String testKey = "test_" + key;
            if (hasValue(testKey)) {
                return testKey;
            }
        }

        return key;
    }

    public static boolean hasConfig(ConfigCacheClient client, String key) {
        ConfigContainer tmpContainer = client.getBlocking();
        JSONObject configs = null;

        // A cache with no container yet, or a container without configs, is treated as not holding
        // the key.
        if (tmpContainer == null || (configs = tmpContainer.getConfigs()) == null) {
            return false;
        }

        if (configs.has(key)) {
            return true;
        }

        return false;
    }
}
