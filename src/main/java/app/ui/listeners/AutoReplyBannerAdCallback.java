/*
 * Supplies what the banner helper asks for on the auto-reply screen: whether to show the bottom
 * banner, which placeholder layout to reserve, and an empty reaction when no ad is needed.
 */
package app.ui.listeners;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import app.remoteconfig.RemoteConfigManager;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

public class AutoReplyBannerAdCallback implements BannerAdHelper.BannerAdLoadAndShowCallback {
    public AutoReplyBannerAdCallback(AutoReplySettingsActivity activity){

    }

    @Override
    public boolean isShouldShowAdWithExternalCustomCheck() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        // The remote flag "app_AutoReplySettingsBottomBannerAdEnabled" decides, with false passed
        // as the default argument.
        return instance.getBoolean(instance.getParameter("app_AutoReplySettingsBottomBannerAdEnabled"), false);
    }

    @Override
    public int getPlaceholderLayoutResId() {
        return R.layout.view_edit_banner_placeholder;
    }

    @Override
    public void onNoNeedToLoadAd() {

    }
}
