// The app's click listener that the build merged into the AppLovin package; kind picks the click.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvelix.ui.activity.ProLicenseUpgradeActivity;

public final class iy implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public iy(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // "Restore purchase" on the upgrade page
                ((ProLicenseUpgradeActivity) target).getPresenter().restorePurchases(true);
                break;
            case 5:
                // Back arrow of the ads test page
                ((Activity) target).finish();
                break;
            case 6:
                // Close icon of the rate dialog
                ((DialogFragment) target).dismiss();
                break;
            default:
                break;
        }
    }
}
