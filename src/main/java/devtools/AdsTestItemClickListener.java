/*
 * Handles taps on the developer ads test screen's rows; only id 7 acts, and any other id is
 * ignored.
 */
package devtools;

import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdManager;
import com.welvelix.ui.activity.developer.DeveloperAdsTestActivity;

import app.torvetor.ThinkItem;
import xyz.fenvaria.messenger.R;

/**
 * The developer ads test screen's rows: row 7 puts a test banner at the bottom of the screen.
 */
public class AdsTestItemClickListener implements ThinkItem.OnThinkItemClickListener {
    public final DeveloperAdsTestActivity activity;

    public AdsTestItemClickListener(DeveloperAdsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThinkItemClick(ThinkItem thinkItem, int position, int thinkItemId) {
        if (thinkItemId == 7) {
            ViewGroup container = activity.findViewById(R.id.banner_ad_container);
            // Clearing first keeps repeated taps from stacking banners in the container.
            container.removeAllViews();
            // Shown before the ad loads, then hidden again on failure, so no empty space stays
            // behind.
            container.setVisibility(View.VISIBLE);
            // "B_Test" is the placement name handed to the ad manager.
            AdManager.getInstance().showBannerAd(activity, container, "B_Test", new AdManager.BannerAdCallback() {
                @Override
                public void onAdFailedToShow() {
                    container.setVisibility(View.GONE);
                }
            });
        }
    }
}
