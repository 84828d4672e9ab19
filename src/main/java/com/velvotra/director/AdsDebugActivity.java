/*
 * Runs a debug screen for the ad stack: it lists switches, info rows and actions, and shows a
 * status line of which ads are ready. Switch changes are written as booleans to the "ad_config"
 * shared preferences, and buildDiagnosticItems reads those same keys back for the switches'
 * starting states. The list is rebuilt on every onResume and after a UMP consent update, so the
 * values stay current. A one-second timer posts work to the main handler, and onDestroy cancels it
 * and frees any ads the screen holds.
 */
package com.velvotra.director;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.ads3.CurrentActivityHolder;
import utils.DisplayUtils;
import app.callback.ClickDispatcher;
import app.callback.DebugItemClickListener;
import app.log.Logger2;
import common.AppContext;
import maxads.MaxAdsAdapter;
import presenter.BasePresenter;
import app.listeners.DispatchRunnable;
import app.torvetor.ItemGroup;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;
import app.ui.ThemedActivity;
import ads.ump.ConsentManager;
import util.AppInfo;
import app.locale.LocaleUtil;

import com.velvotra.core.AdManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.torvetor.TorveTor;
import com.welvelix.common.ui.torvetor.TorveTorItem;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import xyz.fenvaria.messenger.R;

public class AdsDebugActivity extends ThemedActivity<BasePresenter> {
    public static final Logger2 LOG = new Logger2("AdsDebugActivity");

    /**
     * Ad objects the screen keeps while it is open; each may be null, and onDestroy frees
     * whichever are set.
     */
    public AdManager.BannerAd bannerAd;
    public AdManager.BannerAd interstitialAd;
    public NativeAd nativeAd;
    /**
     * Created in onCreate and cancelled in onDestroy; otherwise its thread keeps firing after the
     * screen has closed.
     */
    public Timer refreshTimer;

    /**
     * The switch ids here must match the ids given to the TorveTorItems in buildDiagnosticItems;
     * an unmatched id writes nothing.
     */
    public final TorveTorItem.OnToggleButtonClickListener toggleListener = new TorveTorItem.OnToggleButtonClickListener() {

        @Override
        public boolean beforeToggleButtonSwitched(View view, int position, int id, boolean isOn) {
            return true;
        }

        @Override
        public void afterToggleButtonSwitched(View view, int position, int id, boolean isOn) {
            SharedPreferences.Editor editor;
            // Cases 1, 2, 3, 4, 6 and 12 are the ids of the switches built in
            // buildDiagnosticItems; ids 5, 7 to 11 and 13 to 18 belong to rows without switches
            // and never arrive here.
            switch (id) {
                case 1:
                    // Enable Ads
                    SharedPreferences preferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences == null ? null : preferences.edit();
                    if (editor != null) {
                        editor.putBoolean("is_ads_enabled", isOn);
                        editor.apply();
                    }

                    // Re-runs ad setup only when mediation setup has already finished and an
                    // activity is held, so turning ads back on takes effect right away.
                    AdManager adManager = AdManager.getInstance();
                    if (adManager.mediationInitialized && CurrentActivityHolder.getInstance().activity != null) {
                        adManager.initAds();
                    }
                    break;

                case 2:
                    // Use Test Ads
                    SharedPreferences preferences2 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences2 == null ? null : preferences2.edit();
                    if (editor != null) {
                        editor.putBoolean("is_test_ads_enabled", isOn);
                        editor.apply();
                    }

                    // Flush to disk before killing the process
                    SharedPreferences preferences3 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences3 == null ? null : preferences3.edit();
                    if (editor != null) {
                        editor.commit();
                    }
                    // The app process ends here, so no code after this line runs and the screen
                    // goes away with it.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;

                case 3:
                    // Always Show Ads
                    SharedPreferences preferences4 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences4 == null ? null : preferences4.edit();
                    if (editor != null) {
                        editor.putBoolean("is_always_show_ads_enabled", isOn);
                        editor.apply();
                    }
                    break;

                case 4:
                    // Toast when Show
                    SharedPreferences preferences5 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences5 == null ? null : preferences5.edit();
                    if (editor != null) {
                        editor.putBoolean("toast_when_show_ad_enabled", isOn);
                        editor.apply();
                    }
                    break;

                case 6:
                    // Ad Log
                    SharedPreferences preferences6 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences6 == null ? null : preferences6.edit();
                    if (editor != null) {
                        editor.putBoolean("is_ad_log_enabled", isOn);
                        editor.apply();
                    }
                    break;

                case 12: {
                    // Enable All Scenes
                    SharedPreferences preferences7 = AdsDebugActivity.this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = preferences7 == null ? null : preferences7.edit();
                    if (editor != null) {
                        editor.putBoolean("is_all_scene_enabled", isOn);
                        editor.apply();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Handles clicks on the action rows; it gets this activity so it can act on the screen's
     * state.
     */
    public final ThinkItem.OnThinkItemClickListener itemClickListener = new DebugItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // The status bar uses the same card background color as the title bar set below, so the
        // top of the screen reads as one block.
        int n = ContextCompat.getColor(this, R.color.th_card_bg);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(n);
        // Light status bar unless night mode is active
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // With MODE_NIGHT_NO (1) the argument is true, and with MODE_NIGHT_YES (2) it is false;
        // for any other mode it is true unless the configuration's night bits (uiMode & 0x30)
        // equal UI_MODE_NIGHT_YES (0x20).
        AppInfo.configureWindow(this.getWindow(), !(nightMode != 1
                && (nightMode == 2 || (getResources().getConfiguration().uiMode & 0x30) == 32)));

        setContentView(R.layout.activity_velvotra_director_debug);

        // Init views
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        int nPrimaryTextColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.titleColor = nPrimaryTextColor;
        int nPrimaryTextColor2 = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.iconColor = nPrimaryTextColor2;
        int nPrimaryCardBgColor = ContextCompat.getColor(titleBar.getContext(), R.color.th_card_bg);
        titleBar.backgroundColor = nPrimaryCardBgColor;
        // Back presses go to a shared dispatcher; code 0 picks the back action for this activity.
        configure.setBackClickListener(new ClickDispatcher(this, 0));
        configure.apply();

        // Fills the status line at once instead of leaving it empty until the timer's first tick
        // one second later.
        this.updateLoadStatus();

        refreshTimer = new Timer();
        // TimerTask runs on the timer's own thread, which must not touch views, so each tick only
        // posts a DispatchRunnable to the main thread. The first tick comes after 1000 ms and then
        // one every 1000 ms.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppContext.mainHandler.post(new DispatchRunnable(AdsDebugActivity.this, 1));
            }
        }, 1000L, 1000L);

        // UMP
        AdDirector.handleUmp(this, null);
    }

    /**
     * Rebuilds the whole list from scratch and sets a new adapter, so each call replaces the old
     * rows; it runs from onResume and after a UMP update.
     */
    public final void buildDiagnosticItems() {
        ArrayList<ThinkItem> diagnosticItems = new ArrayList<>();

        String mediationName;
        // Any mediation other than the Max adapter is labeled Admob; the same label is also used
        // in the title of row 5.
        if (AdManager.getInstance().mediation instanceof MaxAdsAdapter) {
            mediationName = "Max";
        } else {
            mediationName = "Admob";
        }
        // Row 13 only displays information; it gets no click listener.
        TextOperationItem mediationTextItem = new TextOperationItem(this, 13, "Mediation");
        mediationTextItem.setValue(mediationName);
        mediationTextItem.setComment("Core Version: 10200, Director Version: 2");
        diagnosticItems.add(mediationTextItem);

        // The first two switches take their state from DisplayUtils, while the later ones read
        // "ad_config" directly and default to false when the key is missing or the preferences are
        // null.
        TorveTorItem enableAdsItem = new TorveTorItem(this, 1, "Enable Ads", DisplayUtils.isAdEnabledByHost(this));
        enableAdsItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(enableAdsItem);

        TorveTorItem useTestAdsItem = new TorveTorItem(this, 2, "Use Test Ads", DisplayUtils.shouldUseTestAds(this));
        useTestAdsItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(useTestAdsItem);

        SharedPreferences sharedPref1 = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isAllSceneEnabled = sharedPref1 == null ? false : sharedPref1.getBoolean("is_all_scene_enabled", false);
        TorveTorItem enableAllScenesItem = new TorveTorItem(this, 12, "Enable All Scenes", isAllSceneEnabled);
        enableAllScenesItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(enableAllScenesItem);


        SharedPreferences sharedPref2 = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isAlwaysShowEnabled = sharedPref2 == null ? false : sharedPref2.getBoolean("is_always_show_ads_enabled", false);
        TorveTorItem alwaysShowAdsItem = new TorveTorItem(this, 3, "Always Show Ads", isAlwaysShowEnabled);
        alwaysShowAdsItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(alwaysShowAdsItem);

        SharedPreferences sharedPref3 = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isToastEnabled = sharedPref3 == null ? false : sharedPref3.getBoolean("toast_when_show_ad_enabled", false);
        TorveTorItem toastInfoItem = new TorveTorItem(this, 4, "Toast Info when Ad Shown", isToastEnabled);
        toastInfoItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(toastInfoItem);

        SharedPreferences sharedPref4 = this.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isAdLogEnabled = sharedPref4 == null ? false : sharedPref4.getBoolean("is_ad_log_enabled", false);
        TorveTorItem adLogEnabledItem = new TorveTorItem(this, 6, "Ad Log", isAdLogEnabled);
        adLogEnabledItem.setToggleButtonClickListener(this.toggleListener);
        diagnosticItems.add(adLogEnabledItem);

        ThinkItem adDebugItem = new TextOperationItem(this, 5, mediationName + " Ad Debug");
        adDebugItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(adDebugItem);

        // UMP part
        ThinkItem updateUmpItem = new TextOperationItem(this, 15, "Update UMP and Show Form if Needed");
        // The row's comment shows the current consent status, so it updates only when the list is
        // rebuilt.
        updateUmpItem.setComment(ConsentManager.describe(UserMessagingPlatform.getConsentInformation(this)));
        updateUmpItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(updateUmpItem);

        ThinkItem showUmpFormItem = new TextOperationItem(this, 16, "Show UMP form again");
        showUmpFormItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(showUmpFormItem);

        ThinkItem resetUmpItem = new TextOperationItem(this, 17, "Reset UMP");
        resetUmpItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(resetUmpItem);

        ThinkItem getUmpTcStringItem = new TextOperationItem(this, 18, "UMP TC String");
        // Shows the stored TC string so it can be read on the screen; it refreshes only when the
        // list is rebuilt.
        getUmpTcStringItem.setComment(ConsentManager.getTcString(this));
        getUmpTcStringItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(getUmpTcStringItem);

        // Items
        ThinkItem bannerAdItem = new TextOperationItem(this, 7, "Show Banner Ad");
        bannerAdItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(bannerAdItem);

        ThinkItem nativeAdItem = new TextOperationItem(this, 8, "Show Native Ad");
        nativeAdItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(nativeAdItem);

        ThinkItem admobNativeAdItem = new TextOperationItem(this, 14, "Show Admob Native Ad");
        admobNativeAdItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(admobNativeAdItem);

        ThinkItem interstitialAdItem = new TextOperationItem(this, 9, "Show Interstitial Ad");
        interstitialAdItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(interstitialAdItem);

        TextOperationItem rewardAdItem = new TextOperationItem(this, 10, "Show Rewarded Ad");
        rewardAdItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(rewardAdItem);

        TextOperationItem clearViewItem = new TextOperationItem(this, 11, "Clear Ad View");
        clearViewItem.setThinkItemClickListener(this.itemClickListener);
        diagnosticItems.add(clearViewItem);

        // Binds the new item list to the list view defined in the layout.
        TorveTor diagnosticTlv = (TorveTor) findViewById(R.id.tlv_diagnostic);
        ItemGroup itemGroup = new ItemGroup(diagnosticItems);
        diagnosticTlv.setAdapter(itemGroup);
    }

    @Override
    public void onDestroy() {
        // Frees the held ads and cancels the timer before super.onDestroy, so no later tick posts
        // work for a screen that has been destroyed.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the held interstitial while the screen is hidden, and onResume resumes it.
        if (this.interstitialAd != null) {
            this.interstitialAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds here so the switches show preference changes made while the screen was hidden.
        this.buildDiagnosticItems();

        if (this.interstitialAd != null) {
            this.interstitialAd.resume();
        }
    }

    /**
     * Builds a single line such as "Native Ad: false, Interstitial Ad: true, Rewarded Ad: false,
     * Refresh Time: " followed by the current time in the pattern yyyyMMdd HH:mm:ss.
     */
    public final void updateLoadStatus() {
        TextView loadStatusTextView = (TextView) findViewById(R.id.ad_load_status_view);
        StringBuilder sb = new StringBuilder();
        sb.append("Native Ad: ");
        AdManager.AdProvider nativeAd = AdManager.getInstance().nativeAdProvider;
        // A provider that has not been created is reported as false rather than failing with a
        // null pointer.
        sb.append(nativeAd != null && nativeAd.isReady()).append(", ");
        sb.append("Interstitial Ad: ").append(AdManager.getInstance().isInterstitialReady()).append(", ");
        sb.append("Rewarded Ad: ");
        // The same local now holds the rewarded provider; the null check works the same way as for
        // the native provider.
        nativeAd = AdManager.getInstance().rewardedAdProvider;
        sb.append(nativeAd != null && nativeAd.isReady()).append(", ");

        sb.append("Refresh Time: ");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtil.getLocale());
        String s = format.format(new Date());
        sb.append(s);

        loadStatusTextView.setText(sb.toString());
    }
}
