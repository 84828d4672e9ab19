// The app's runnable that the build merged into the AppLovin package; kind picks the job.
package com.applovin.impl.mediation;

import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.ThinkSku;

import java.util.List;

import contract.LicenseUpgradeView;

public final class q_2 implements Runnable {
    private final Object target;
    private final Object first;
    private final Object second;
    private final int kind;

    public q_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (kind == 4) {
            // The upgrade page shows the priced products, the summary's recommended one selected
            ((LicenseUpgradeView) target).showIabItemsSkuList((List<ThinkSku>) first, (IabItemInfoListSummary) second);
        }
    }
}
