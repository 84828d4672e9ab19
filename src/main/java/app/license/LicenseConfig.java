/*
 * Holds one static ConfigProvider that supplies license settings, plus static getters that read
 * from it. Each getter checks hasProvider first and returns null, or false for auto-restore, when
 * no provider is set. Callers must therefore handle those values until the provider is assigned.
 */
package app.license;

import android.app.Activity;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.Map;

public class LicenseConfig {

    /**
     * Assigned from outside. The static helpers here and the purchase tracking code read it, so it
     * must be set before those values are needed.
     */
    public static ConfigProvider provider;

    public interface ConfigProvider {
        boolean isUsingStagingServer();

        /**
         * Customer Service Entry
         *
         * @param activity from this activity to start the feedback
         */
        void startFeedbackForLicenseIssue(Activity activity);

        String getUserContactEmail();

        /**
         * Base64 Api Public Key
         *
         * @return Api Public Key
         */
        String getPlayBillingBase64ApiPublicKey();

        Map<LicenseUpgradePresenter.SkuListType, String> getPlayIabProductInfo();

        default String getAccountServiceHostName() {
            return "accounts.example";
        }

        /**
         * This default of true applies only when a provider exists; without one, the static helper
         * returns false.
         */
        default boolean shouldAutoRestorePurchase() {
            return true;
        }

        /**
         * Json configuration for estimating the revenue of free trial and subscription orders
         */
        default String getIabSkuEstimateConfigJson() {
            // A null value disables both the free-trial and renewal adjustments in the purchase
            // revenue estimate.
            return null;
        }
    }

    public static String getProductInfo(LicenseUpgradePresenter.SkuListType skuTypeType) {
        if (!hasProvider()) {
            return null;
        }
        // Also returns null when the provider's map has no entry for the given type.
        return provider.getPlayIabProductInfo().get(skuTypeType);
    }

    public static String getBillingPublicKey() {
        if (!hasProvider()) {
            return null;
        }
        return provider.getPlayBillingBase64ApiPublicKey();
    }

    public static String getContactEmail() {
        if (!hasProvider()) {
            return null;
        }
        return provider.getUserContactEmail();
    }

    public static boolean hasProvider() {
        return provider != null;
    }

    public static boolean shouldAutoRestorePurchase() {
        if (!hasProvider()) {
            return false;
        }
        return provider.shouldAutoRestorePurchase();
    }
}
