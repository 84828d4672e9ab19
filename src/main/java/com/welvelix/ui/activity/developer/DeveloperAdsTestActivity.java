/*
 * Builds a developer screen with two ad test rows: a read-only row naming the mediation adapter
 * that AdManager currently holds, and a "Show Test Banner" row whose taps go to an
 * AdsTestItemClickListener bound to this activity. onCreate puts both rows in a list, wraps it in
 * an ItemGroup and hands that to the TorveTor view. It then gives the status bar a light color
 * with dark icons.
 */
package com.welvelix.ui.activity.developer;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.core.AdManager;
import com.welvelix.common.ui.torvetor.TorveTor;

import java.util.ArrayList;
import java.util.List;

import util.AppInfo;
import devtools.AdsTestItemClickListener;
import app.torvetor.ItemGroup;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;
import app.log.Logger2;
import maxads.MaxAdsAdapter;

import xyz.fenvaria.messenger.R;

public class DeveloperAdsTestActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    static {
        String tag = Logger2.DEFAULT_TAG;
    }

    /**
     * This is a field initializer, so it runs during construction, before onCreate, and is
     * non-null when the banner row attaches it. The mediation row never gets a listener, so only
     * the banner row (number 7) reaches it.
     */
    public final ThinkItem.OnThinkItemClickListener itemClickListener = new AdsTestItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_ads_test);
        TextView textViewTitle = findViewById(R.id.tv_title);
        textViewTitle.setText(getString(R.string.developer_test_ads));

        ImageView imageViewBack = findViewById(R.id.iv_settings_back);
        imageViewBack.setOnClickListener(v -> finish());
        List<ThinkItem> mTestAdsItemList = new ArrayList<>();
        TorveTor mTestAdsTorveTor = (TorveTor) findViewById(R.id.tlv_ads);
        ItemGroup itemGroup = new ItemGroup(mTestAdsItemList);

        // The label defaults to "Admob" and becomes "Max" only when the current mediation object
        // is a MaxAdsAdapter, so any other adapter type is still shown as "Admob".
        String adProvider = "Admob";
        if (AdManager.getInstance().mediation instanceof MaxAdsAdapter) {
            adProvider = "Max";
        }
        final ThinkItem mediation = new TextOperationItem(this, 1, "Mediation");
        ((TextOperationItem) mediation).setValue(adProvider);
        mTestAdsItemList.add(mediation);


        ThinkItem showTestBannerAdOperationItem;
        showTestBannerAdOperationItem = new TextOperationItem(this, 7, "Show Test Banner");
        showTestBannerAdOperationItem.setThinkItemClickListener(itemClickListener);
        mTestAdsItemList.add(showTestBannerAdOperationItem);


        mTestAdsTorveTor.setAdapter(itemGroup);

        Window window = getWindow();

        int statusBarColor = getResources().getColor(R.color.gray_F4F6F5);

        // Use light background
        AppInfo.log.getClass();
        // The translucent flag is cleared before the color is set, because setStatusBarColor has
        // no visible effect while FLAG_TRANSLUCENT_STATUS is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
        AppInfo.configureWindow(getWindow(), false);

        // The light-status-bar flag draws dark icons so they stay readable on the light gray bar.
        // setSystemUiVisibility replaces every other visibility flag on the decor view with this
        // single one.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
