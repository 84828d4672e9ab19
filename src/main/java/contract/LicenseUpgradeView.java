/*
 * The calls the upgrade presenter makes on its page. They cover loading states, error and outcome
 * dialogs, the product list with its price summary, and purchase progress. Apart from getContext,
 * each method is a display command that returns nothing.
 */
package contract;

import android.content.Context;

import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.ThinkSku;

import java.util.List;

import view.BaseView;

/**
 * The pro upgrade page as its presenter drives it.
 */
public interface LicenseUpgradeView extends BaseView {
    Context getContext();

    void showNetworkError();

    void showRestoreIabLoading();

    void showHandlingPurchaseQueryLoading();

    void showProLicenseUpgraded();

    /**
     * restore tells whether the empty result came from looking up existing purchases.
     */
    void showNoProPurchasedToast(boolean restore);

    void showGpUnavailableDialog();

    void showGpBillingUnavailableDialog();

    /**
     * The summary is passed alongside the list it describes.
     */
    void showIabItemsSkuList(List<ThinkSku> thinkSkuList, IabItemInfoListSummary iabItemInfoListSummary);

    void showPaymentFailed(String result);

    void showPurchasing(String skuTitle);

    void onIabPurchaseUpdate(String iabOrderId);

    void showSubPurchaseQueryLoading(String queryId);

    void hideLoading();

    /** Closes the restore and subscription-check loading dialogs. */
    void dismissLoadingDialog();

    void showLoadingForRestore(String successOrderId);

    void showAlreadyPurchasedDialog();

    void showPriceLoadFailedDialog();

    void showLicenseNoteState();
}
