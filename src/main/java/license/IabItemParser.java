package license;

import android.text.TextUtils;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.license2.BillingProductItem;
import app.license2.InAppProductItem;
import app.license2.SubsProductItem;
import app.log.Logger2;

/**
 * Reads a product list such as {"iab_product_items": [{"iab_item_type": "subs", "product_item_id":
 * "...", "subscription_period": "1y", "support_free_trial": true, "free_trial_days": 3,
 * "discount_percent": 0.6}], "recommended_iab_item_id": "..."}. An item keeps its discount in
 * price, and a subscription its free trial in autoRenew and periodCount, where the price queries
 * read them.
 */
public class IabItemParser {
    public static final Logger2 LOG = new Logger2("IabItemParser");

    /**
     * @return the items with the recommended one's position as count (-1 when it is not listed), or
     * null for a missing or malformed list
     */
    public static IabItemInfoListSummary parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONArray array = root.getJSONArray("iab_product_items");
            String recommendedId = root.optString("recommended_iab_item_id");
            List<BillingProductItem> items = new ArrayList<>();
            int recommended = -1;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String sku = object.getString("product_item_id");
                double discount = object.optDouble("discount_percent", 0);
                BillingProductItem item;
                if ("subs".equals(object.getString("iab_item_type"))) {
                    SubsProductItem subs = new SubsProductItem(sku, BillingPeriod.parse(object.getString("subscription_period")), discount);
                    subs.autoRenew = object.optBoolean("support_free_trial", false);
                    subs.periodCount = object.optInt("free_trial_days", 0);
                    item = subs;
                } else {
                    item = new InAppProductItem(sku, discount);
                }
                if (sku.equals(recommendedId)) {
                    recommended = items.size();
                }
                items.add(item);
            }
            BillingProductItem recommendedItem = recommended >= 0 ? items.get(recommended) : null;
            BillingPeriod period = recommendedItem instanceof SubsProductItem ? ((SubsProductItem) recommendedItem).billingPeriod : null;
            return new IabItemInfoListSummary(items, recommended, recommendedItem instanceof InAppProductItem,
                    period != null ? period.periodType : null);
        } catch (JSONException e) {
            LOG.error("parse iab product items failed", e);
            return null;
        }
    }
}
