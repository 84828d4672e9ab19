/*
 * Keeps the app's current licence on the device as DES-encrypted JSON in a preference store, and
 * reports changes to it. loadLicense reads the stored string and decrypts it with storageKey, then
 * parseLicense turns the JSON into a lifetime, subscription, trial or free licence. saveLicense
 * goes the other way, then records a downgrade reason, posts a LicenseChangedEvent on the default
 * EventBus and sends a tracking event. storageKey is fixed per instance, so reads and writes
 * through the shared singleton use the same key. isProOrTestDevice checks a remote-config list of
 * test device IDs before it falls back to the stored licence.
 */
package app.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

import app.crypto.DesCipherUtil;
import app.encoding.ByteEncoder;
import app.license2.FreeLicense;
import app.license2.License;
import app.license2.ProLifetimeLicense;
import app.license2.ProSubsLicense;
import app.license2.TimedLicense;
import app.license2.TrialLicense;
import app.log.Logger2;
import app.log.PreferenceStore;
import app.remoteconfig.RemoteConfigManager;
import analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import util.AppInfo;
import app.util.ParamEncoder;

import java.security.Key;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseManager {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    /**
     * Computed once when the class loads and appended to the encoded device UUID to form
     * storageKey.
     */
    public static final String keySalt = DesCipherUtil.decrypt(DesCipherUtil.defaultKey, "");

    /**
     * saveLicense posts this at the end of every save that was not skipped. The constructor keeps
     * neither argument, so the event has no fields.
     */
    public static class LicenseChangedEvent {
        public LicenseChangedEvent(final License oldLicense, final License newLicense) {
        }
    }

    /** The licence server's answer about a one-off purchase. */
    public interface InfoCallback {
        void onActiveChanged(boolean isActive);

        void onError();
    }

    /** The licence server's answer about a subscription. */
    public interface QueryCallback {
        void onQueryFailed();

        void onQuerySuccess(ProSubsLicense subsLicense);
    }

    /** Whether the licence server recorded an order. */
    public interface TrackListener {
        void onSuccess();

        void onFailure();
    }


    /**
     * This is the application context, so the static instance does not hold an Activity. Every
     * preference read and write goes through it.
     */
    public final Context appContext;
    /**
     * This store, named LicenseProfile, holds the encrypted LicenseInfo string and the
     * LicenseDowngraded int.
     */
    public final PreferenceStore settingsStore;

    /**
     * This is the DES key text for the stored licence: the encoded device UUID followed by
     * keySalt. loadLicense and saveLicense both use it, so data written under one device UUID will
     * not decrypt under another.
     */
    public final String storageKey;

    @SuppressLint("StaticFieldLeak")
    public static LicenseManager instance = null;

    public LicenseManager(Context context) {
        appContext = context.getApplicationContext();

        settingsStore = new PreferenceStore("LicenseProfile");

        String deviceUuid = AppInfo.getDeviceUuid(appContext);
        String key = ParamEncoder.encode(deviceUuid) + keySalt;
        storageKey = key;
    }

    /**
     * Creates the shared instance lazily with double-checked locking. Once the instance exists,
     * the context passed on later calls is ignored.
     */
    public static LicenseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Builds a lifetime licence with only a source and status. parseLicense uses it for the
     * ProLifetime type, which stores no dates or purchase details.
     */
    public static ProLifetimeLicense newLicenseInfo(LicenseSourceType sourceType, LicenseStatus status) {
        ProLifetimeLicense info = new ProLifetimeLicense();
        info.sourceType = sourceType;
        info.status = status;
        return info;
    }

    /**
     * Converts a yyyy-MM-dd HH:mm:ss string, read in the default time zone, to epoch milliseconds.
     * Null, empty or unparsable input gives 0. saveLicense treats 0 as no date and leaves the key
     * out. A new formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    public static long parseDate(String date) {
        if (date == null || TextUtils.isEmpty(date)) {
            return 0;
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            logger.error("ParseException:", e);
        }
        return 0;
    }

    /**
     * Returns true when this install's test ID appears in the remote-config list
     * com_TestProLicenseDeviceId. Otherwise it returns whether the stored licence has a pro type.
     * With no list configured, it goes straight to the stored licence, and a missing or unreadable
     * licence gives false.
     */
    public boolean isProOrTestDevice() {
        // 内部测试设备ID，强制为Pro
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        String[] testProDeviceIds = remoteConfigManager.getStringArray(remoteConfigManager.getParameter("com_TestProLicenseDeviceId"), null);
        if (testProDeviceIds != null) {
            for (String id : testProDeviceIds) {
                if (id == null) {
                    continue;
                }

                // The test ID is a random UUID kept in the license_config preferences. It is
                // created at the first comparison and reused afterwards, so a listed ID keeps
                // matching across launches.
                Context context = appContext;
                SharedPreferences sp = context.getSharedPreferences("license_config", Context.MODE_PRIVATE);
                String deviceId = sp == null ? null : sp.getString("test_device_id", null);
                if (TextUtils.isEmpty(deviceId)) {
                    String randomUUID = UUID.randomUUID().toString();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("license_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putString("test_device_id", randomUUID);
                        editor.apply();
                    }
                    deviceId = randomUUID;
                }
                if (id.equals(deviceId)) {
                    return true;
                }
            }
        }

        License licenseInfo = loadLicense();
        return licenseInfo != null && LicenseType.isProLicenseType(licenseInfo.getLicenseType());
    }

    /**
     * Returns null when nothing is stored, when decryption gives null, or when the JSON is
     * malformed or lacks a required key. JSON errors are logged, not thrown.
     */
    @Nullable
    public License loadLicense() {
        String encryptedString = settingsStore.getString(appContext, "LicenseInfo", null);
        if (encryptedString == null) {
            return null;
        }

        String decryptedString = DesCipherUtil.decrypt(storageKey, encryptedString);
        if (decryptedString == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(decryptedString);
            return parseLicense(jsonObject);
        } catch (JSONException e) {
            logger.error(null, e);
        }
        return null;
    }

    /**
     * Reads type, license_source_type and status as ints and builds the matching subclass.
     * Subscription and trial licences also need begin_date and end_date strings, or a
     * JSONException is thrown. license_period_month is optional and defaults to 0. Any type other
     * than the four handled here returns null.
     */
    public final License parseLicense(JSONObject jsonObject) throws JSONException {
        LicenseType licenseType = LicenseType.valueOf(jsonObject.getInt("type"));
        int sourceTypeValue = jsonObject.getInt("license_source_type");
        LicenseStatus status = LicenseStatus.valueOf(jsonObject.getInt("status"));
        LicenseSourceType sourceType = LicenseSourceType.valueOf(sourceTypeValue);
        if (licenseType == LicenseType.ProLifetime) {
            return newLicenseInfo(sourceType, status);
        } else if (licenseType == LicenseType.ProSubs ||
                licenseType == LicenseType.Trial) {
            String startDateStr = jsonObject.getString("begin_date");
            String endDateStr = jsonObject.getString("end_date");
            int level = jsonObject.optInt("license_period_month", 0);

            TimedLicense licenseInfo;
            if (licenseType == LicenseType.ProSubs) {
                ProSubsLicense proLicenseInfo = new ProSubsLicense();
                proLicenseInfo.sourceType = sourceType;
                proLicenseInfo.status = status;
                // The keys mirror what saveLicense writes: productId goes under purchase_token and
                // orderId under subscription_product_id. The two methods must change together.
                proLicenseInfo.productId = jsonObject.getString("purchase_token");
                proLicenseInfo.autoRenewing = jsonObject.getBoolean("purchase_state_valid");
                proLicenseInfo.orderId = jsonObject.getString("subscription_product_id");
                licenseInfo = proLicenseInfo;
            } else {
                TrialLicense trialLicenseInfo = new TrialLicense();
                trialLicenseInfo.sourceType = sourceType;
                trialLicenseInfo.status = status;
                licenseInfo = trialLicenseInfo;
            }

            licenseInfo.startTime = parseDate(startDateStr);
            licenseInfo.expireTime = parseDate(endDateStr);
            licenseInfo.level = level;

            return licenseInfo;

        } else if (licenseType == LicenseType.Free) {
            FreeLicense licenseInfo = new FreeLicense();
            licenseInfo.sourceType = sourceType;
            licenseInfo.status = status;
            boolean trialLicenseCreated = false;
            if (jsonObject.has("is_trial_license_created")) {
                trialLicenseCreated = jsonObject.getBoolean("is_trial_license_created");
            }
            licenseInfo.enabled = trialLicenseCreated;
            return licenseInfo;
        }
        return null;
    }

    /**
     * Returns early when the new licence equals the stored one under License.equals, so a repeated
     * save posts no event. Otherwise it writes, then records a downgrade reason, then notifies, in
     * that order.
     */
    public void saveLicense(License licenseInfo) {
        License previousLicense = loadLicense();
        if (previousLicense != null && previousLicense.equals(licenseInfo)) {
            return;
        }

        // dataStr stays null if any put fails, and then the stored value is left as it was.
        String dataStr = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", licenseInfo.getLicenseType().getValue());
            jsonObject.put("license_source_type", licenseInfo.sourceType.getValue());
            jsonObject.put("status", licenseInfo.status.getValue());

            if (licenseInfo instanceof TimedLicense) {
                TimedLicense timedLicense = (TimedLicense) licenseInfo;

                jsonObject.put("license_period_month", timedLicense.level);

                if (timedLicense.startTime > 0) {
                    String startDateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timedLicense.startTime);
                    jsonObject.put("begin_date", startDateString);
                }
                if (timedLicense.expireTime > 0) {
                    String endDateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timedLicense.expireTime);
                    jsonObject.put("end_date", endDateString);
                }

                if (licenseInfo instanceof ProSubsLicense) {
                    ProSubsLicense sub = (ProSubsLicense) licenseInfo;

                    jsonObject.put("purchase_token", sub.productId);
                    jsonObject.put("purchase_state_valid", sub.autoRenewing);
                    jsonObject.put("subscription_product_id", sub.orderId);
                }

            } else if (licenseInfo instanceof FreeLicense) {
                FreeLicense freeLicense = (FreeLicense) licenseInfo;
                jsonObject.put("is_trial_license_created", freeLicense.enabled);
            }

            dataStr = jsonObject.toString();
        } catch (JSONException e) {
            // Ignore
        }

        // Encrypts with DES under a key derived from storageKey and encodes the bytes with
        // ByteEncoder. loadLicense reads the result back through DesCipherUtil.decrypt with the
        // same storageKey.
        if (dataStr != null) {
            PreferenceStore store = settingsStore;
            Context context = appContext;
            String desKey = storageKey;
            String encryptedString = null;
            Key key = DesCipherUtil.createDesKey(desKey);
            if (key != null) {
                try {
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    byte[] bytes = cipher.doFinal(dataStr.getBytes("UTF8"));
                    encryptedString = ByteEncoder.encode(bytes);
                } catch (Exception e) {
                    DesCipherUtil.logger.error(e.getMessage(), e);
                }
            }
            // If key creation or encryption fails, encryptedString is still null and that null is
            // what gets stored.
            store.putString(context, "LicenseInfo", encryptedString);
        }

        // Downgrade reasons depend on the old and new licence. A lifetime licence from
        // PLAY_PRO_KEY, THINK_STORE or PLAY_PRO_IAB that drops to Free gives 1, 2 or 5. ProSubs to
        // Free gives 3, Trial to Free gives 4, and any other change or a first save gives 0. For
        // example, a stored ProSubs replaced by Free writes 3 under LicenseDowngraded.
        if (previousLicense != null) {
            logger.info("notifyLicenseChanged, " + previousLicense.getLicenseType() + "(" + previousLicense.sourceType + ") -> " + licenseInfo.getLicenseType() + "(" + licenseInfo.sourceType + ")");

            LicenseType previousLicenseType = previousLicense.getLicenseType();
            LicenseType newLicenseType = licenseInfo.getLicenseType();
            if (previousLicenseType == LicenseType.ProLifetime && newLicenseType == LicenseType.Free) {
                LicenseSourceType licenseSourceType = previousLicense.sourceType;
                if (licenseSourceType == LicenseSourceType.PLAY_PRO_KEY) {
                    saveDowngradeReason(1);
                } else if (licenseSourceType == LicenseSourceType.THINK_STORE) {
                    saveDowngradeReason(2);
                } else if (licenseSourceType == LicenseSourceType.PLAY_PRO_IAB) {
                    saveDowngradeReason(5);
                } else {
                    // This is thrown after the new licence has already been stored, so neither the
                    // change event nor the tracking event is sent.
                    throw new IllegalArgumentException("Unexpected licenseSourceType: " + previousLicense.sourceType);
                }
            } else if (previousLicenseType == LicenseType.ProSubs && newLicenseType == LicenseType.Free) {
                saveDowngradeReason(3);
            } else if (previousLicenseType == LicenseType.Trial && newLicenseType == LicenseType.Free) {
                saveDowngradeReason(4);
            } else {
                saveDowngradeReason(0);
            }
        } else {
            saveDowngradeReason(0);
        }

        // Posted on the calling thread after the write. The tracking parameter joins the old and
        // new types with no separator, and uses "empty" for the old type when nothing was stored.
        EventBus.getDefault().post(new LicenseChangedEvent(previousLicense, licenseInfo));
        EventTracker.getInstance().sendEvent("license_change",
                EventTracker.CommonParams.create(
                        (previousLicense != null ? previousLicense.getLicenseType() : "empty") + "" + licenseInfo.getLicenseType()));
    }

    /**
     * Overwrites the single LicenseDowngraded value, so only the latest save's reason is kept.
     */
    public void saveDowngradeReason(int reason) {
        settingsStore.putInt(appContext, "LicenseDowngraded", reason);
    }
}
