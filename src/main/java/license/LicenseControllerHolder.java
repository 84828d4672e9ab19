package license;

import android.app.Activity;
import android.content.Context;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.EnumMap;
import java.util.Map;

import app.license.LicenseConfig;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager;
import app.settings.AppPreferences;
import xyz.fenvaria.messenger.utils.EmailFeedbackUtils;

/**
 * Holds the app's licence settings once the app's start has made them LicenseConfig's provider;
 * the pro pages open only after that.
 */
public class LicenseControllerHolder {
    /** The product list when remote config has none: the two yearly subscriptions, one with a free trial. */
    public static final String DEFAULT_PRODUCT_ITEMS = "{\"iab_product_items\": ["
            + "{\"iab_item_type\": \"subs\", \"product_item_id\": \"messageplus.subscription_1y_03\", \"subscription_period\": \"1y\", \"support_free_trial\": false, \"discount_percent\": 0.6},"
            + "{\"iab_item_type\": \"subs\", \"product_item_id\": \"messageplus.subscription_1y_01\", \"subscription_period\": \"1y\", \"support_free_trial\": true, \"free_trial_days\": 3, \"discount_percent\": 0.6}],"
            + " \"recommended_iab_item_id\": \"messageplus.subscription_1y_01\"}";

    public static volatile LicenseConfig.ConfigProvider controller;

    public static boolean isInitialized() {
        return controller != null;
    }

    public static synchronized void init(Context context) {
        if (controller == null) {
            controller = new AppLicenseConfig(context.getApplicationContext());
            LicenseConfig.provider = controller;
        }
    }

    /**
     * The app's licence settings. No Play public key is given, so no purchase passes the signature
     * check until the app's own key is set here.
     */
    public static class AppLicenseConfig implements LicenseConfig.ConfigProvider {
        public final Context context;

        public AppLicenseConfig(Context context) {
            this.context = context;
        }

        @Override
        public boolean isUsingStagingServer() {
            return AppPreferences.isStagingServer(context);
        }

        @Override
        public void startFeedbackForLicenseIssue(Activity activity) {
            EmailFeedbackUtils.INSTANCE.startFeedbackEmail(activity);
        }

        @Override
        public String getUserContactEmail() {
            return AppPreferences.getSaveSafetyEmail(context);
        }

        @Override
        public String getPlayBillingBase64ApiPublicKey() {
            return null;
        }

        /** Every list is the remote-config product list, or the default when it has none. */
        @Override
        public Map<LicenseUpgradePresenter.SkuListType, String> getPlayIabProductInfo() {
            RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
            ConfigObject productItems = remoteConfig.getRawJsonObject(remoteConfig.getParameter("app_ProPromotion_PlayIabProductItems"), null);
            String json = productItems == null ? DEFAULT_PRODUCT_ITEMS : productItems.toString();
            Map<LicenseUpgradePresenter.SkuListType, String> info = new EnumMap<>(LicenseUpgradePresenter.SkuListType.class);
            for (LicenseUpgradePresenter.SkuListType type : LicenseUpgradePresenter.SkuListType.values()) {
                info.put(type, json);
            }
            return info;
        }
    }
}
