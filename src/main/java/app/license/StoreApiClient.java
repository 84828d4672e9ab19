/*
 * Sends licence requests to the licence server as form-encoded POSTs over OkHttp and turns the
 * JSON replies into results. The host is picked once, at construction, from LicenseConfig's
 * staging setting, and getBaseUrl can override it with a system property. queryLifetimePurchase
 * and querySubscription share the device and locale fields from buildCommonForm, while
 * trackPurchase builds its own form. Each call makes a new OkHttpClient and runs synchronously
 * through the Firebase Performance wrapper, so callers must be off the main thread. A non-200
 * reply's error_code and error become a ThinkAccountApiException.
 */
package app.license;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.license.business.GoogleIdUtility;
import com.welvelix.license.business.exception.ThinkAccountApiException;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.PaymentMethod;

import app.license2.ProSubsLicense;
import app.log.DeviceIdHelper;
import app.log.Logger2;
import util.AppInfo;
import app.locale.LocaleUtil;
import app.util.ParamEncoder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreApiClient {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    public static StoreApiClient instance = null;
    public final Context appContext;

    /**
     * Set only in the constructor, so a later change to the staging setting does not affect the
     * shared instance.
     */
    public String host;

    public StoreApiClient(Context context) {
        appContext = context.getApplicationContext();
        boolean isTest = LicenseConfig.hasProvider() && LicenseConfig.provider.isUsingStagingServer();
        host = isTest ? "staging.license-api.example" : "license-api.example";
    }

    /**
     * Creates the shared instance lazily with double-checked locking. Once the instance exists,
     * the context passed on later calls is ignored.
     */
    public static StoreApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreApiClient.class) {
                if (instance == null) {
                    instance = new StoreApiClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * The property value supplies both scheme and host and is used as given. Either way "/api" is
     * appended, so a value ending in a slash would produce a double slash.
     */
    public final String getBaseUrl() {
        // The system property license.server.url points the client at a licence server on this
        // machine (the stand-in under stubs/licenseserver).
        String serverUrl = System.getProperty("license.server.url");
        return (serverUrl != null ? serverUrl : "https://" + host) + "/api";
    }

    /**
     * Builds the fields shared by both Play billing queries. Package name, purchase token,
     * language, model and OS version pass through ParamEncoder, while device id, region and the
     * version fields are sent as they are. Language is the locale's language and country joined by
     * an underscore, so en and US give en_US. Missing version info sends both version fields
     * empty.
     */
    public final FormBody.Builder buildCommonForm(String packageName, String purchaseToken) {
        AppInfo.AppVersionInfo appVersionInfo = AppInfo.getVersionInfo(appContext, packageName);
        FormBody.Builder createFormData = new FormBody.Builder();

        createFormData.add("package_name", ParamEncoder.encode(packageName));
        createFormData.add("purchase_token", ParamEncoder.encode(purchaseToken));
        createFormData.add("dcid", DeviceIdHelper.getDeviceId(this.appContext));
        createFormData.add("region", AppInfo.getRegion(this.appContext));
        StringBuilder sb = new StringBuilder();
        sb.append(LocaleUtil.getLocale().getLanguage());
        sb.append("_");
        sb.append(LocaleUtil.getLocale().getCountry());
        createFormData.add("language", ParamEncoder.encode(sb.toString()));
        createFormData.add("device_model", ParamEncoder.encode(Build.MODEL));
        createFormData.add("os_version", ParamEncoder.encode(Build.VERSION.RELEASE));
        createFormData.add("app_version", appVersionInfo != null ? appVersionInfo.versionName : "");
        FormBody.Builder add = createFormData.add("app_version_code", appVersionInfo != null ? String.valueOf(appVersionInfo.versionCode) : "");
        return add;
    }

    public static class LifetimeQueryResult {
        public final boolean isActive;

        public LifetimeQueryResult(boolean isActive) {
            this.isActive = isActive;
        }
    }

    /**
     * Returns null without sending anything when any of the three arguments is empty. A 200 reply
     * must contain is_active. Any other code must carry error_code and error, which become the
     * exception. A null body and JSON and I/O errors are all thrown as ThinkAccountApiException,
     * so a null result only means empty input.
     */
    @Nullable
    public LifetimeQueryResult queryLifetimePurchase(String appPackageName, String productId, String purchaseToken)
            throws ThinkAccountApiException {
        if (!TextUtils.isEmpty(appPackageName) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(purchaseToken)) {
            logger.debug(appPackageName + "\n" + productId + "\n" + purchaseToken);

            try {
                OkHttpClient httpClient = new OkHttpClient();
                FormBody.Builder formBuilder = buildCommonForm(appPackageName, purchaseToken)
                        .add("product_id", ParamEncoder.encode(productId));
                // The advertising ID and Firebase user ID are optional. Empty values are left out
                // of the form rather than sent blank.
                String adid = GoogleIdUtility.getInstance().getGoogleAdvertisingId(appContext);
                if (!TextUtils.isEmpty(adid)) {
                    formBuilder.add("adid", adid);
                }
                String userId = GoogleIdUtility.getInstance().getFirebaseUserId(appContext);
                if (!TextUtils.isEmpty(userId)) {
                    formBuilder.add("firebase_user_id", userId);
                }
                RequestBody requestBody = formBuilder.build();
                Request.Builder requestBuilder = new Request.Builder().url(getBaseUrl() + "/play_billing/query_lifetime");
                requestBuilder.addHeader("X-Think-API-Version", "1.1");
                Call call = httpClient.newCall(requestBuilder.post(requestBody).build());
                Response response = FirebasePerfOkHttpClient.execute(call);
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    throw new ThinkAccountApiException("responseBody == null");
                }
                // The body is read once here, before branching, because an OkHttp response body
                // can only be consumed once.
                JSONObject jsonBody = new JSONObject(responseBody.string());

                // http code 200表示接口调用成功了
                if (response.code() == 200) {
                    boolean active = jsonBody.getBoolean("is_active");
                    return new LifetimeQueryResult(active);

                } else {
                    int errorCode = jsonBody.getInt("error_code");
                    String errorMsg = jsonBody.getString("error");
                    logger.error("query User Sub Purchase failed, errorCode=" + errorCode, null);
                    throw new ThinkAccountApiException(errorMsg, errorCode);
                }

            } catch (JSONException | IOException e) {
                logger.error("JSONException when query User Sub Purchased: ", e);
                throw new ThinkAccountApiException(e);
            }
        }

        logger.debug("empty parameter passed");
        return null;
    }

    /**
     * Returns false without sending anything when orderId or payKey is empty or paymentMethod is
     * null. On 200 it returns whether track_id is non-empty. Instead of the buildCommonForm
     * fields, it sends the raw app package name and the device UUID. IOException propagates as is,
     * while JSON errors are wrapped in ThinkAccountApiException.
     */
    public boolean trackPurchase(PaymentMethod paymentMethod, String orderId, String payKey, String email, String adid) throws ThinkAccountApiException, IOException {
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payKey)) {
            if (paymentMethod == null) {
                return false;
            }

            try {
                OkHttpClient httpClient = new OkHttpClient();
                FormBody.Builder createFormData = new FormBody.Builder()
                        .add("package_name", this.appContext.getPackageName())
                        .add("email", ParamEncoder.encode(email))
                        .add("order_id", ParamEncoder.encode(orderId))
                        .add("pay_key", ParamEncoder.encode(payKey))
                        .add("pay_method", ParamEncoder.encode(paymentMethod.getValue()))
                        .add("device_uuid", ParamEncoder.encode(AppInfo.getDeviceUuid(this.appContext)));
                if (!TextUtils.isEmpty(adid)) {
                    createFormData.add("adid", adid);
                }

                // 发送firebase user id给服务端
                String userId = GoogleIdUtility.getInstance().getFirebaseUserId(this.appContext);
                if (!TextUtils.isEmpty(userId)) {
                    createFormData.add("firebase_user_id", userId);
                }

                RequestBody requestBody = createFormData.build();
                Request.Builder requestBuilder = new Request.Builder().url(getBaseUrl() + "/order/track_purchase");
                requestBuilder.addHeader("X-Think-API-Version", "1.1");
                Call call = httpClient.newCall(requestBuilder.post(requestBody).build());
                Response execute = FirebasePerfOkHttpClient.execute(call);
                if (execute.code() == 200) {
                    return !TextUtils.isEmpty(new JSONObject(execute.body().string()).getString("track_id"));
                }
                // Any non-200 reply is parsed for error_code and error and thrown. That exception
                // is not a JSONException, so it passes the catch below untouched.
                JSONObject jSONObject = new JSONObject(execute.body().string());
                int errorCode = jSONObject.getInt("error_code");
                String errorMsg = jSONObject.getString("error");
                Logger2 logger = this.logger;
                logger.error("track UserPurchase failed, errorCode=" + errorCode, null);
                throw new ThinkAccountApiException(errorMsg, errorCode);
            } catch (JSONException e) {
                        Logger2 logger2 = this.logger;
                        logger2.error("JSONException when track UserPurchased: ", e);
                throw new ThinkAccountApiException(e);
            }
        }
        return false;
    }

    /**
     * Returns null when packageName, subsProductId or purchaseToken is empty. Otherwise it returns
     * a ProSubsLicense built from the reply, or throws. Unlike queryLifetimePurchase, this method
     * lets IOException propagate instead of wrapping it.
     */
    @Nullable
    public ProSubsLicense querySubscription(String packageName, String subsProductId, String purchaseToken, String advertisingId)
            throws ThinkAccountApiException, IOException {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(subsProductId) && !TextUtils.isEmpty(purchaseToken)) {
            logger.debug(packageName + "\n" + subsProductId + "\n" + purchaseToken);

            try {
                OkHttpClient httpClient = new OkHttpClient();
                FormBody.Builder builder = buildCommonForm(packageName, purchaseToken)
                        .add("subscription_product_id", ParamEncoder.encode(subsProductId));
                if (!TextUtils.isEmpty(advertisingId)) {
                    builder.add("adid", advertisingId);
                }

                // 发送firebase user id给服务端
                String userId = GoogleIdUtility.getInstance().getFirebaseUserId(this.appContext);
                if (!TextUtils.isEmpty(userId)) {
                    builder.add("firebase_user_id", userId);
                }

                RequestBody requestBody = builder.build();

                Call call = httpClient.newCall(
                        new Request.Builder()
                                .url(getBaseUrl() + "/play_billing/query_subscription")
                                .addHeader("X-Think-API-Version", "1.1")
                                .post(requestBody).build());

                Response response = FirebasePerfOkHttpClient.execute(call);
                ResponseBody responseBody = response.body();

                // http code 200表示接口调用成功了
                if (response.code() == 200) {
                    JSONObject jsonBody = new JSONObject(responseBody.string());

                    // Both times are required epoch milliseconds and go straight into startTime
                    // and expireTime. A missing one throws a JSONException, which is wrapped
                    // below.
                    long startTimeMillis = jsonBody.getLong("start_time_millis");
                    long expiryTimeMillis = jsonBody.getLong("expiry_time_millis");
                    boolean active = false;
                    // A missing or non-boolean is_active is logged and treated as false. The
                    // licence is then returned with autoRenewing false rather than the query
                    // failing.
                    try {
                        active = jsonBody.getBoolean("is_active");
                    } catch (Exception e) {
                        // treat as inactive
                        logger.error(null, e);
                    }
                    // is_paused defaults to false when absent.
                    boolean paused = jsonBody.optBoolean("is_paused", false);

                    boolean inAccountHold = jsonBody.optBoolean("is_account_hold", false);

                    Logger2 licenseLogger = LicenseManager.logger;
                    ProSubsLicense license = new ProSubsLicense();
                    license.sourceType = LicenseSourceType.PLAY_PRO_IAB;
                    license.status = LicenseStatus.OK;
                    license.startTime = startTimeMillis;
                    license.expireTime = expiryTimeMillis;
                    // productId takes the purchase token and orderId the subscription product id.
                    // LicenseManager stores these under purchase_token and
                    // subscription_product_id, so this pairing must stay the same on both sides.
                    license.productId = purchaseToken;
                    license.orderId = subsProductId;
                    license.autoRenewing = active;
                    license.paused = paused;
                    return license;


                } else {
                    // Error replies must carry error_code and error. If either is missing, a
                    // JSONException is thrown and wrapped instead of the server's message.
                    JSONObject jsonBody = new JSONObject(responseBody.string());
                    int errorCode = jsonBody.getInt("error_code");
                    String errorMsg = jsonBody.getString("error");

                    logger.error("query User Sub Purchase failed, errorCode=" + errorCode, null);
                    throw new ThinkAccountApiException(errorMsg, errorCode);
                }
            } catch (JSONException e) {
                logger.error("JSONException when query User Sub Purchased: ", e);
                throw new ThinkAccountApiException(e);
            }
        } else {
            logger.debug("empty parameter passed");
            return null;
        }
    }
}
