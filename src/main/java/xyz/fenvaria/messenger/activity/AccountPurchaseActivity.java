package xyz.fenvaria.messenger.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import xyz.fenvaria.messenger.shared.util.billing.ProductAvailable;

/**
 * The account's purchase page: a product confirmed in its dialog becomes the selected one. Buying
 * goes through the licence controller; this page grants nothing.
 */
public class AccountPurchaseActivity extends AppCompatActivity {
    /** Confirmed in the dialog, waiting for applyPendingUpdate. */
    public ProductAvailable pendingProduct;
    public ProductAvailable selectedProduct;

    /** The page's close button. */
    public static void onViewClicked(AccountPurchaseActivity activity, View view) {
        activity.finish();
    }

    public static void onViewClick(AccountPurchaseActivity activity, View view) {
        onViewClicked(activity, view);
    }

    public static void onDialogButtonClicked(AccountPurchaseActivity activity, ProductAvailable product,
                                             DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.pendingProduct = product;
        }
        dialog.dismiss();
    }

    public static void applyPendingUpdate(AccountPurchaseActivity activity) {
        if (activity.pendingProduct != null) {
            activity.selectedProduct = activity.pendingProduct;
            activity.pendingProduct = null;
            activity.setTitle(activity.selectedProduct.getProductId());
        }
    }
}
