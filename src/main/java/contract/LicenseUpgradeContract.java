package contract;

import android.content.Intent;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import presenter.BasePresenter;

/**
 * What the pro upgrade page asks of its presenter.
 */
public interface LicenseUpgradeContract extends BasePresenter {

    /** Loads the product list and its Play prices; reload means the page is already pro. */
    void loadSkus(LicenseUpgradePresenter.SkuListType skuListType, boolean reload);

    void startPurchase(ThinkSku sku, String source);

    /** Looks for the user's existing purchases; reload means the user asked for it. */
    void restorePurchases(boolean reload);

    /** @return whether the presenter handled the result */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
