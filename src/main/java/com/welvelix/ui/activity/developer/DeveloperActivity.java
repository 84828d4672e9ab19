/*
 * The developer screen, with two fixed lists of tappable rows built in onCreate and a third list
 * of device and install facts rebuilt on every resume. A tapped row's id is mapped to a fully
 * qualified activity class name, and that screen is started by name through
 * ActivityUtils.buildForComponent. The facts are refreshed through a RefreshCallback posted to the
 * root view rather than directly in onResume. That callback checks that the activity is not
 * destroyed before refreshViews touches the binding.
 */
package com.welvelix.ui.activity.developer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppPreferences;
import app.torvetor.ItemGroup;
import app.torvetor.KeyValueItem;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;
import util.AppInfo;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ActivityDeveloperBinding;
import xyz.fenvaria.messenger.shared.util.ActivityUtils;

/**
 * The developer screen behind the about page's door: the debug screens, and what the app knows of
 * this device and install. The infos are read again whenever the screen comes back.
 */
public class DeveloperActivity extends AppCompatActivity implements ThinkItem.OnThinkItemClickListener {

    /**
     * onThinkItemClick tells rows apart only by these values, so adding a row needs a new id here
     * and a branch there.
     */
    private static final int ITEM_MISC_INFO = 1;
    private static final int ITEM_PRO_SETTINGS = 2;
    private static final int ITEM_ADS_TEST = 3;
    private static final int ITEM_ADS_DEBUG = 4;

    /**
     * Set in onCreate and read by refreshViews, so a refresh can only run after onCreate has
     * inflated the layout.
     */
    private ActivityDeveloperBinding binding;

    /** Refreshes the infos, unless the screen is gone by the time it runs. */
    public static class RefreshCallback implements Runnable {
        /**
         * Holds the activity strongly, but only while the callback waits in the view's message
         * queue.
         */
        public final DeveloperActivity this$0;

        public RefreshCallback(DeveloperActivity activity) {
            this$0 = activity;
        }

        @Override
        public void run() {
            // The activity can finish between the post and this run, so a destroyed activity skips
            // the rebuild.
            if (!this$0.isDestroyed()) {
                this$0.refreshViews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.aboutIvBack.setOnClickListener(v -> finish());

        List<ThinkItem> common = new ArrayList<>();
        common.add(item(ITEM_MISC_INFO, getString(R.string.developer_mode_fun_misc)));
        binding.tlvCommon.setAdapter(new ItemGroup(common));

        List<ThinkItem> features = new ArrayList<>();
        features.add(item(ITEM_PRO_SETTINGS, getString(R.string.developer_pro_settings)));
        features.add(item(ITEM_ADS_TEST, getString(R.string.developer_ads_test)));
        features.add(item(ITEM_ADS_DEBUG, getString(R.string.developer_ads_debug)));
        binding.tlvFeatures.setAdapter(new ItemGroup(features));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the read until the current main-thread work is done, and it repeats on
        // each resume, so a launch count changed while the screen was hidden shows when it comes
        // back.
        binding.getRoot().post(new RefreshCallback(this));
    }

    /**
     * Every feature row gets this activity as its click listener, which routes taps to
     * onThinkItemClick.
     */
    private TextOperationItem item(int id, String title) {
        TextOperationItem item = new TextOperationItem(this, id, title);
        item.setThinkItemClickListener(this);
        return item;
    }

    public void refreshViews() {
        Context context = this;
        List<ThinkItem> infos = new ArrayList<>();
        // Info rows keep id 0 and get no click listener, so they never reach onThinkItemClick.
        infos.add(new KeyValueItem(context, 0, "Device UUID", AppInfo.getDeviceUuid(context)));
        infos.add(new KeyValueItem(context, 0, "Region", AppInfo.getRegion(context)));
        infos.add(new KeyValueItem(context, 0, "Launch times", String.valueOf(AppPreferences.getLaunchTimes(context))));
        // Shows the release name with the API level in brackets, e.g. "14 (34)".
        infos.add(new KeyValueItem(context, 0, "Android", Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"));
        // A new adapter replaces the old rows on each refresh instead of adding to them.
        binding.tlvInfos.setAdapter(new ItemGroup(infos));
    }

    @Override
    public void onThinkItemClick(ThinkItem item, int position, int id) {
        String screen;
        if (id == ITEM_MISC_INFO) {
            screen = "com.welvelix.ui.activity.developer.MiscInfoDebugActivity";
        } else if (id == ITEM_PRO_SETTINGS) {
            screen = "com.welvelix.ui.activity.developer.DeveloperProSettingActivity";
        } else if (id == ITEM_ADS_TEST) {
            screen = "com.welvelix.ui.activity.developer.DeveloperAdsTestActivity";
        } else {
            screen = "com.velvotra.director.AdsDebugActivity";
        }
        startActivity(ActivityUtils.INSTANCE.buildForComponent(screen));
    }
}
