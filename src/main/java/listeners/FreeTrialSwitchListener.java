package listeners;

import android.widget.CompoundButton;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ProPromotionActivity;

/**
 * The promotion page's free-trial switch: switching selects the first offer whose free trial
 * matches, and the page shows it as it shows the recommended one.
 */
public final class FreeTrialSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProPromotionActivity activity;

    public FreeTrialSwitchListener(ProPromotionActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ThinkSku selected = activity.selectedSku;
        if (activity.skuList == null || (selected != null && selected.supportFreeTrial == isChecked)) {
            return;
        }
        for (int i = 0; i < activity.skuList.size(); i++) {
            if (activity.skuList.get(i).supportFreeTrial == isChecked) {
                activity.iabListener.showIabItemsSkuList(activity.skuList, i);
                return;
            }
        }
    }
}
