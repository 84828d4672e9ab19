/*
 * Opens the pro promotion page with no billing service and checks that it ends in the upgrade
 * page's price error dialog, that the user stays unpaid, and that pressing back logs a
 * "pro_promotion_close" analytics event.
 */
package com.welvelix.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.license.LicenseManager;

@RunWith(RobolectricTestRunner.class)
public class ProPromotionActivityTest {

    @Test
    public void withoutPlayBillingThePageEndsInItsPriceErrorStaysUnpaidAndBackIsReported() {
        ProPromotionActivity page = Robolectric.buildActivity(ProPromotionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The error dialog is the same PriceLaidFailedDialogFragment type, found under the same
        // tag as on the upgrade page.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment")
                instanceof ProLicenseUpgradeActivity.PriceLaidFailedDialogFragment);
        assertFalse(LicenseManager.getInstance(page).isProOrTestDevice());

        page.onBackPressed();
        // Back is checked through the analytics instance's logged events, matching on the event
        // name only.
        assertTrue(FirebaseAnalytics.getInstance(page).getLoggedEvents().stream().anyMatch(e -> e.name.equals("pro_promotion_close")));
    }
}
