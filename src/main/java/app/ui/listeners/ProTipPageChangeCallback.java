/*
 * Keeps a title view in step with a three-page tip pager on the upgrade screen. Each selected page
 * sets its matching title string and logs the position and text through the activity's shared
 * logger.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.ui.activity.ProLicenseUpgradeActivity;

import app.log.Logger2;
import xyz.fenvaria.messenger.R;

public class ProTipPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ProLicenseUpgradeActivity activity;
    public final TextView titleView;

    public ProTipPageChangeCallback(ProLicenseUpgradeActivity activity, TextView titleView){
        this.activity=activity;
        this.titleView=titleView;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Logger2 log = ProLicenseUpgradeActivity.LOG;
        log.log("position = " + position);
        // Positions 0, 1 and 2 map to pro_tip_title_1, pro_tip_title_2 and pro_tip_title_3; any
        // other position is logged but leaves the current title unchanged.
        if (position == 0) {
            // The string is resolved twice: once for the log line and once through setText with
            // the resource id.
            log.log("text = " + activity.getResources().getString(R.string.pro_tip_title_1));
            titleView.setText(R.string.pro_tip_title_1);
        } else if (position == 1) {
            log.log("text = " + activity.getResources().getString(R.string.pro_tip_title_2));
            titleView.setText(R.string.pro_tip_title_2);
        } else if (position == 2) {
            log.log("text = " + activity.getResources().getString(R.string.pro_tip_title_3));
            titleView.setText(R.string.pro_tip_title_3);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the default behaviour runs, so scroll state changes never affect the title.
        super.onPageScrollStateChanged(state);
        
    }
}
