/*
 * Shows a paid upgrade screen: it records that it was shown, lays out a looping feature banner
 * with price and trial texts, and asks a shared ProLicenseController for subscription items
 * through a nested callback object. The controller reports back through PurchaseCallbackImpl,
 * which picks the recommended item, fills in price texts, saves the shown price in app_config
 * preferences and reacts to purchase success or failure. shouldShowPromotion and launchIfEligible
 * decide from remote config and stored show time and count whether to open it at all. Back presses
 * may show an interstitial ad before closing.
 */
package com.welvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import analytics.EventTracker;
import banner.ThrowableRegistry;
import app.billing.BillingPeriodStrings;
import com.android.billingclient.api.BillingClient;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.welvelix.ui.view.ProLicenseBannerType;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;
import app.listeners.ViewClickDispatcher;
import license.IabItemParser;
import app.license.LicenseConfig;
import app.license.LicenseManager;
import listeners.FreeTrialSwitchListener;
import app.ui.listeners.ProPromotionLayoutListener;
import app.log.DeviceIdHelper;
import app.log.Logger2;
import presenter.BasePresenter;
import app.pro.purchase.ProItemsLoadFallbackListener;
import app.pro.purchase.ProItemsLoadListener;
import app.pro.purchase.ProLicenseController;
import app.pro.purchase.ProRestoreChecker;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager;
import app.settings.AppPreferences;
import ads2.AdSceneTracker;
import ads2.AdsInterstitialHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import utils.AnimationUtils2;
import utils.InstallAgeUtils;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.PCBaseActivity;
import xyz.fenvaria.messenger.shared.util.DensityUtil;

/**
 * 付费推广页.
 */
public final class ProPromotionActivity extends PCBaseActivity<BasePresenter> {

    public static final Logger2 logger = new Logger2("ProPromotionActivity");

    /**
     * Title text above the price. It is looked up only when the free trial is optional, so it
     * stays null otherwise, and every use null-checks it.
     */
    public TextView dayText;
    // 推荐订阅价格说明
    public TextView priceText;

    // 取消订阅说明文字
    public TextView cancelDescribeText;

    /**
     * The selection container and the upgrade container are shown one at a time by
     * refreshProVisibility, depending on whether a restored pro license is valid.
     */
    public RelativeLayout selectedContainer;
    public LinearLayout upgradeContainer;
    public LinearLayout selectedLayout;

    /**
     * True when the app has been launched more than once. It picks the purchase_scene value for
     * analytics when no media source was passed, and it picks the ad placement name.
     */
    public boolean isOldUser;
    /**
     * Loading overlay, toggled through setLoadingVisible while prices load or a purchase query
     * runs.
     */
    public View loadingContainer;
    public TextView freeTrialLabel;
    public TextView subscribeButton;
    /**
     * Replaced in onCreate by the remote config flag app_ShowProPromotionFreeTrialIsOptional, with
     * true as the default. It decides which views are bound and which product list is queried.
     */
    public boolean freeTrialOptional = true; // 免费试用是否可选
    public SwitchCompat freeTrialSwitch;

    /**
     * Chosen in showIabItemsSkuList: the recommended item when its position is valid, otherwise
     * the first item.
     */
    public ThinkSku selectedSku;

    /**
     * Derived from the selected price's currency code. Its symbol is put before the formatted
     * amount in every price text.
     */
    public Currency currency;
    public ThinkSku.PriceInfo selectedSkuPrice;

    /**
     * Created as "0.00", so amounts always show two decimals, e.g. 29.9 becomes "29.90".
     */
    public DecimalFormat priceFormat;

    public boolean enabledFlag = true;

    /**
     * Main-looper handler. onDestroy clears all of its pending messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by whatever list the controller delivers, including null or empty lists.
     */
    public List<ThinkSku> skuList = new ArrayList<>();
    public BillingPeriod billingPeriod;
    /**
     * Read from the launching intent extra key_from_media. When it is non-empty it becomes the
     * purchase_scene for both the view and the success events.
     */
    public String mediaSource;
    /**
     * Counts only purchase attempts the user cancelled. Once it reaches
     * MAX_PAYMENT_FAIL_COUNT_TO_RETRY, the activity closes itself.
     */
    public int paymentFailCount = 0;
    private static final int MAX_PAYMENT_FAIL_COUNT_TO_RETRY = 2;
    /**
     * One callback instance per activity. It is handed to the controller's item query in onCreate,
     * so controller results land in this activity's views.
     */
    public final ProLicenseController.PurchaseCallback iabListener = new PurchaseCallbackImpl();

    /**
     * Receives the billing controller's progress and result events and turns them into view
     * changes, toasts, dialogs and analytics events for this activity.
     */
    public final class PurchaseCallbackImpl implements ProLicenseController.PurchaseCallback {

        @Override
        public void showLoadingIabPrice(String tag) {
            logger.debug(new StringBuilder().append("showLoadingIabPrice: ").append(tag).toString());
            // Shows the overlay and disables the subscribe button until an item is selected in
            // showIabItemsSkuList.
            setLoadingVisible(ProPromotionActivity.this, true);
            if (subscribeButton != null) {
                subscribeButton.setEnabled(false);
            }
        }

        @Override
        public void endLoadingIabPriceInfo() {
            logger.debug("endLoadingIabPriceInfo");
            setLoadingVisible(ProPromotionActivity.this, false);
        }

        @Override
        public void showIabItemsSkuList(List<ThinkSku> skuList, int recommendPosition) {
            // The list is stored before any checks, so a null or empty delivery also replaces an
            // earlier list.
            ProPromotionActivity.this.skuList = skuList;
            logger.debug("showIabItemsSkuList: ");
            if (skuList != null && !skuList.isEmpty()) {
                logger.debug(new StringBuilder().append("skuList size : ").append(skuList.size()).toString());
                // On a pro or test device nothing is selected, so the price texts and saved prices
                // are not updated.
                if (!LicenseManager.getInstance(ProPromotionActivity.this).isProOrTestDevice()) {
                    // A position outside the list falls back to the first item. For example,
                    // position 1 in a two-item list picks the second, while -1 or 2 picks the
                    // first.
                    if ((recommendPosition >= 0) && (recommendPosition < skuList.size())) {
                        // use the recommended item when its position is valid
                        selectedSku = skuList.get(recommendPosition);
                    } else {
                        selectedSku = skuList.get(0);
                    }
                    if (selectedSku != null) {
                        selectedSkuPrice = selectedSku.getPriceInfo();
                        // Currency.getInstance takes the ISO 4217 code Play gave with the price.
                        currency = Currency.getInstance(selectedSkuPrice.currencyCode);
                        billingPeriod = selectedSku.billingPeriod;
                        priceFormat = new DecimalFormat("0.00");
                        if (subscribeButton != null) {
                            subscribeButton.setEnabled(true);
                        }
                        // Trial items get the trial wording, with the trial days and a period
                        // label around the price. Other items get the no-trial wording. Both
                        // versions render HTML from string resources.
                        if (selectedSku.supportFreeTrial) {
                            if ((priceText != null) && (cancelDescribeText != null)) {
                                priceText.setVisibility(View.VISIBLE);
                                priceText.setText(Html.fromHtml(getString(R.string.free_trial_days_trial_update, selectedSku.freeTrialDays, BillingPeriodStrings.getPriceLabel(ProPromotionActivity.this, billingPeriod, new StringBuilder().append(currency.getSymbol().toUpperCase()).append(priceFormat.format(selectedSkuPrice.amount)).toString()))));
                                cancelDescribeText.setText(Html.fromHtml(getString(R.string.pro_subs_cancel_describe_update, new StringBuilder().append(BillingPeriodStrings.getPriceWithPeriod(ProPromotionActivity.this, billingPeriod, new StringBuilder().append(currency.getSymbol().toUpperCase()).append(priceFormat.format(selectedSkuPrice.amount)).toString())).toString())));
                            }
                        } else {
                            if ((priceText != null) && (cancelDescribeText != null)) {
                                priceText.setVisibility(View.VISIBLE);
                                priceText.setText(Html.fromHtml(getString(R.string.no_trial_sub_info_update, BillingPeriodStrings.getPriceLabel(ProPromotionActivity.this, billingPeriod, new StringBuilder().append(currency.getSymbol().toUpperCase()).append(priceFormat.format(selectedSkuPrice.amount)).toString()))));
                                cancelDescribeText.setText(Html.fromHtml(getString(R.string.pro_subs_cancel_describe_update, BillingPeriodStrings.getPriceWithPeriod(ProPromotionActivity.this, billingPeriod, new StringBuilder().append(currency.getSymbol().toUpperCase()).append(priceFormat.format(selectedSkuPrice.amount)).toString()))));
                            }
                        }

                        // Syncs the switch with the selected item, so its state shows whether the
                        // chosen subscription has a trial.
                        if (freeTrialSwitch != null) {
                            freeTrialSwitch.setChecked(selectedSku.supportFreeTrial);
                        }

                        if (selectedSku.supportFreeTrial) {
                            if (dayText != null) {
                                dayText.setGravity(Gravity.BOTTOM);
                                dayText.setText(R.string.text_main_bottom_banner_title);
                            }
                        } else {
                            if (freeTrialLabel != null) {
                                freeTrialLabel.setVisibility(View.VISIBLE);
                                freeTrialLabel.setText(R.string.enable_free_trial);
                            }
                            if (dayText != null) {
                                dayText.setGravity(Gravity.BOTTOM);
                                dayText.setText(R.string.promotion_update_title);
                            }
                        }

                        // Same text as the price shown above: the uppercased currency symbol
                        // followed by the two-decimal amount, e.g. "$29.99". getSymbol depends on
                        // the default locale.
                        String recommendPrice = new StringBuilder().append(currency.getSymbol().toUpperCase()).append(priceFormat.format(selectedSkuPrice.amount)).toString();
                        SharedPreferences preferences = ProPromotionActivity.this.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            editor.putString("key_recommend_price", recommendPrice);
                            editor.apply();
                        }
                        // Works back to the undiscounted price from the discounted amount. With
                        // amount 9.99 and discountPercent 0.6, the result is 9.99 / 0.4 = 24.975.
                        // When the discount is 0.999 or more, the division is skipped and 0 is
                        // saved, which avoids dividing by zero or a negative number.
                        double originalPrice = 0;
                        if ((1 - selectedSku.discountPercent) > 0.001 ) {
                            originalPrice = selectedSku.getPriceInfo().amount / (1 - selectedSku.discountPercent);
                        }
                        SharedPreferences originalPreferences = ProPromotionActivity.this.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor originalEditor = originalPreferences == null ? null : originalPreferences.edit();
                        if (originalEditor != null) {
                            // Saved as the raw double text, e.g. "24.975", without currency symbol
                            // or rounding, unlike key_recommend_price.
                            originalEditor.putString("key_recommend_original_price", String.valueOf(originalPrice));
                            originalEditor.apply();
                        }
                    }
                }
            } else {
                logger.error("showIabItemsSkuList: skuList == null ||skuList.isEmpty()", null);
            }
        }

        @Override
        public void showAlreadyPurchasedIabLicense() {
            logger.debug("showAlreadyPurchasedIabLicense");
            // Reuses the upgraded-state UI, but sends no IAP_Success event, unlike
            // showProLicenseUpgraded.
            onLicenseUpgraded(ProPromotionActivity.this);
        }

        @Override
        public void showBillingServiceUnavailable() {
            logger.debug("showBillingServiceUnavailable");
            setLoadingVisible(ProPromotionActivity.this, false);
            // Hides the overlay first so the unavailable dialog is not covered by the spinner.
            new ProLicenseUpgradeActivity.GPUnavailableDialogFragment().showSafely(ProPromotionActivity.this, "GPUnavailableDialogFragment");
        }

        @Override
        public void showLoadIabProSkuFailedMessage() {
            logger.debug("showLoadIabProSkuFailedMessage");
            // Skips the dialog once the activity is finishing or destroyed, because a dialog
            // cannot be attached to a window that is going away.
            if (!isFinishing() && !isDestroyed()) {
                setLoadingVisible(ProPromotionActivity.this, false);

                ProLicenseUpgradeActivity.PriceLaidFailedDialogFragment fragment = new ProLicenseUpgradeActivity.PriceLaidFailedDialogFragment();
                if (!fragment.isAdded()) {
                    fragment.showSafely(ProPromotionActivity.this, "GPPriceLaidFailedDialogFragment");
                }
            }
        }

        @Override
        public void endHandlingIabSubPurchaseQuery() {
            logger.debug("endHandlingIabSubPurchaseQuery");
            setLoadingVisible(ProPromotionActivity.this, false);
        }

        @Override
        public void showProLicenseUpgraded() {
            logger.debug("showProLicenseUpgraded: ");
            // The purchase_scene choice matches the IAP_View event in onCreate: the media source
            // when present, otherwise old or new user. View and success events can therefore be
            // matched per scene.
            if (mediaSource != null && mediaSource.length() > 0) {
                EventTracker.getInstance().sendEvent("IAP_Success", new HashMap<String, Object>() {
                    {
                        put("purchase_scene", mediaSource);
                        put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                        put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                    }
                });
            } else if (isOldUser) {
                EventTracker.getInstance().sendEvent("IAP_Success", new HashMap<String, Object>() {
                    {
                        put("purchase_scene", "pro_promotion_old");
                        put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                        put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                    }
                });
            } else {
                EventTracker.getInstance().sendEvent("IAP_Success", new HashMap<String, Object>() {
                    {
                        put("purchase_scene", "pro_promotion_new");
                        put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                        put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                    }
                });
            }
            onLicenseUpgraded(ProPromotionActivity.this);
            // Switches to the upgrade container if the restore checker now reports a valid pro
            // license.
            refreshProVisibility();
        }

        @Override
        public void showPaymentFailed(int resultCode, String errorMessage) {
            logger.debug(new StringBuilder().append("showPaymentFailed: ").append(errorMessage).toString());
            setLoadingVisible(ProPromotionActivity.this, false);
            refreshProVisibility();

            // Only user cancellations count. Trace: the first cancel makes the count 1, stays open
            // and shows no toast. The second cancel makes it 2 and closes the screen after 500 ms.
            // Other failures leave the count unchanged and show the error message as a toast while
            // the count is below 2.
            if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                paymentFailCount++;
            }

            if (paymentFailCount < MAX_PAYMENT_FAIL_COUNT_TO_RETRY) {
                setLoadingVisible(ProPromotionActivity.this, false);

                // 用户主动取消时不提示
                if (resultCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                new Handler().postDelayed(ProPromotionActivity.this::finish, 500L);
            }
        }

        @Override
        public void showLicenseNote() {
            logger.debug("showLicenseNote");
            refreshProVisibility();
            // Refreshes the containers first, then tells the user about the license note with a
            // short toast.
            Toast.makeText(getApplicationContext(), R.string.pc_license_note, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helper taking the activity explicitly. It does nothing before onCreate has found the
     * overlay view.
     */
    public static void setLoadingVisible(ProPromotionActivity activity, boolean loading) {
        if (activity.loadingContainer != null) {
            activity.loadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the screen into its purchased state: overlay and subscribe button hidden, with a toast
     * confirming the upgrade.
     */
    public static void onLicenseUpgraded(ProPromotionActivity activity) {
        if (activity.loadingContainer != null) {
            activity.loadingContainer.setVisibility(View.GONE);
        }

        if (activity.subscribeButton != null) {
            activity.subscribeButton.setVisibility(View.GONE);
        }

        Toast.makeText(activity, activity.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();

    }

    /**
     * All four conditions must hold: no valid restored pro license, the page enabled in remote
     * config (default false), more than DeviceIdHelper's interval since the last show, and a show
     * count below the remote limit (default 4). With the default limit, counts 0 to 3 pass, so the
     * page shows at most four times. onCreate updates the time and count that this check reads.
     */
    public static boolean shouldShowPromotion(Context context) {
        return !ProRestoreChecker.getInstance(context).isRestoreProValid() &&
                RemoteConfigManager.getInstance().getBoolean(RemoteConfigManager.getInstance().getParameter("app_ShowProPromotionPageEnabled"), false) &&
                (System.currentTimeMillis() - AppPreferences.getShowProPromotionPageLatestTime(context) > DeviceIdHelper.getIntervalMillis()) &&
                (AppPreferences.getShowProPromotionPageCount(context) < RemoteConfigManager.getInstance().getLong((RemoteConfigManager.getInstance().getParameter("app_ShowProPromotionPageLimitCount")), 4L));
    }
    /**
     *  Launches this activity when the promotion page is allowed to show.
     */
    public static boolean launchIfEligible(Context context, String mediaSource) {
        if (!shouldShowPromotion(context)) {
            return false;
        }

        // key_from_media is read back in onCreate as mediaSource. key_first_open is not read
        // anywhere in this class.
        Intent intent = new Intent(context, ProPromotionActivity.class);
        intent.putExtra("key_from_media",mediaSource);
        intent.putExtra("key_first_open",false);
        context.startActivity(intent);
        return true;
    }

    /**
     *  Shows the upgrade container when pro is already valid, otherwise the selection container.
     */
    public final void refreshProVisibility() {
        if (!ProRestoreChecker.getInstance(ProPromotionActivity.this).isRestoreProValid()) {
            selectedContainer.setVisibility(View.VISIBLE);
            upgradeContainer.setVisibility(View.GONE);
        }else {
            selectedContainer.setVisibility(View.GONE);
            upgradeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        EventTracker.getInstance().sendEvent("pro_promotion_close",null);
        // Records an ad trigger for the placement before deciding whether an interstitial can be
        // shown.
        promotionTracker.trackTriggerAds(placementName);
        // adShowing keeps a second back press from starting another ad. It then takes the plain
        // close path. When an ad is shown, the activity closes when the ad appears, or when it
        // closes with false, and only if the activity is still alive.
        if ((!adShowing) && AdsInterstitialHelper.canShowInterstitial(this,placementName)) {
            adShowing = true;
            AdsInterstitialHelper.showAdsWithLoading(this,placementName, new AdsInterstitialHelper.AdCloseCallback() {
                @Override
                public void onAdClosed(boolean b) {
                    if (!b && !isFinishing() && !isDestroyed()) {
                        ProPromotionActivity.super.onBackPressed();
                    }
                }

                @Override
                public void onAdShowed() {
                    if (!isFinishing() && !isDestroyed()) {
                        ProPromotionActivity.super.onBackPressed();
                    }
                }
            });
        }else {
            promotionTracker.onTryShowAds(placementName, adShowing || mediaSource != null);
            super.onBackPressed();
        }
    }

    public boolean adShowing = false;
    public ObjectAnimator pulseAnimator;
    public AdSceneTracker promotionTracker;
    public String placementName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracker is fetched before super.onCreate but used only after the layout is set.
        EventTracker eventTracker = EventTracker.getInstance();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_promotion);
        Intent intent = getIntent();
        if (intent != null) {
            mediaSource = intent.getStringExtra("key_from_media");
        }

        // Makes the status bar transparent with dark icons. The close button margin below
        // compensates for content drawn under it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(getWindow());
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), 0, false);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);

        // Launch count above 1 marks an old user. This splits the IAP_View scene and the ad
        // placement below.
        isOldUser = AppPreferences.getLaunchTimes(this) > 1;
        if (mediaSource != null && !mediaSource.isEmpty()) {
            eventTracker.sendEvent("IAP_View", new HashMap<String, Object>() {
                {
                    put("purchase_scene", mediaSource);
                    put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                    put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                }
            });
        } else if (isOldUser) {
            eventTracker.sendEvent("IAP_View", new HashMap<String, Object>() {
                {
                    put("purchase_scene", "pro_promotion_old");
                    put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                    put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                }
            });
        } else {
            eventTracker.sendEvent("IAP_View", new HashMap<String, Object>() {
                {
                    put("purchase_scene", "pro_promotion_new");
                    put("install_days_count", InstallAgeUtils.getDaysSinceInstall(ProPromotionActivity.this));
                    put("launch_times", AppPreferences.getLaunchTimes(ProPromotionActivity.this));
                }
            });
        }
        placementName = isOldUser ? "I_OldUserBeforeMain" : "I_NewUserBeforeMain";
        promotionTracker = new AdSceneTracker(this,placementName);
        promotionTracker.enterScene();
        // Stores this show's time and the incremented show count in app_config.
        // shouldShowPromotion reads these to throttle and limit later launches.
        long now = System.currentTimeMillis();
        SharedPreferences timePreferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
        if (timeEditor != null) {
            timeEditor.putLong("show_pro_promotion_page_latest_time", now);
            timeEditor.apply();
        }

        long count = AppPreferences.getShowProPromotionPageCount(this);
        count = count + 1;
        SharedPreferences countPreferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor countEditor = countPreferences == null ? null : countPreferences.edit();
        if (countEditor != null) {
            countEditor.putLong("show_pro_promotion_page_count", count);
            countEditor.apply();
        }
        ImageView btnClose = findViewById(R.id.iv_pro_license_upgrade_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnClose.getLayoutParams();
        // Looks up the platform's status_bar_height dimension and uses 0 if it is missing. The top
        // margin keeps the close button below the transparent status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        btnClose.setLayoutParams(layoutParams);
        // Close and subscribe clicks go through a dispatcher built with this activity and an
        // integer action code.
        btnClose.setOnClickListener(new ViewClickDispatcher(this, 6));
        selectedContainer = findViewById(R.id.rlSelectedContainer);
        upgradeContainer = findViewById(R.id.rlUpgradeContainer);
        selectedLayout = findViewById(R.id.ll_selected);
        RemoteConfigManager remote = RemoteConfigManager.getInstance();
        freeTrialOptional = remote.getBoolean(remote.getParameter("app_ShowProPromotionFreeTrialIsOptional"), true);
        loadingContainer = findViewById(R.id.fl_pro_promotion_loading_container);

        priceText = findViewById(R.id.tv_pro_promotion_price);
        cancelDescribeText = findViewById(R.id.tv_pro_subs_cancel_describe);
        subscribeButton = findViewById(R.id.tv_pro_promotion_subscribe);
        RelativeLayout rlSubscribe = findViewById(R.id.rl_pro_promotion_subscribe);
        if (priceText != null) {
            // Placeholder until showIabItemsSkuList replaces it with the real price text.
            priceText.setText(R.string.loading);
        }

        // layoutListener is a field initializer, so it already exists when onCreate runs.
        priceText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(new app.dispatch.ViewClickDispatcher(this, 4));
        }

        // When the trial is optional, the title, switch and trial label are bound. Otherwise the
        // selection layout is hidden and those three fields stay null, which is why the callback
        // null-checks them.
        if (freeTrialOptional) {
            dayText = findViewById(R.id.tv_pro_promotion_day);
            freeTrialSwitch = findViewById(R.id.sw_is_free_trial);
            freeTrialLabel = findViewById(R.id.tv_enable_free_trial);
            if (freeTrialSwitch != null) {
                freeTrialSwitch.setOnCheckedChangeListener(new FreeTrialSwitchListener(this,0));
            }
        } else {
            selectedLayout.setVisibility(View.GONE);
            subscribeButton.setText(R.string.promotion_update_Continue);
        }

        subscribeButton.setText(freeTrialOptional ? R.string.promotion_update_Continue : R.string.promotion_update_Continue);
        // init banner view page
        BannerViewPager banner = findViewById(R.id.banner);
        ThrowableRegistry transformer = new ThrowableRegistry();
        DrawableIndicator indicator = findViewById(R.id.banner_indicator);
        indicator.setForegroundGravity(Gravity.CENTER);
        indicator.setIndicatorGap(DensityUtil.INSTANCE.toPx(this, 6));
        // Indicator gap and dot sizes are given in dp and converted to pixels through DensityUtil.
        indicator.setIndicatorSize(DensityUtil.INSTANCE.toPx(this, 5), DensityUtil.INSTANCE.toPx(this, 5), DensityUtil.INSTANCE.toPx(this, 10), DensityUtil.INSTANCE.toPx(this, 5));
        indicator.setIndicatorDrawable(R.drawable.ic_pro_license_unselected_indicator, R.drawable.ic_pro_license_selected_indicator);
        banner.setAdapter(transformer);
        banner.setIndicatorView(indicator);
        banner.setAutoPlay(true);
        banner.setPageStyle(4, 1);
        banner.setOffScreenPageLimit(1);
        banner.setCanLoop(true);
        banner.setPageMargin(0);
        // Gives the banner one page per ProLicenseBannerType value, looping and auto-playing.
        banner.refreshData(Arrays.asList(ProLicenseBannerType.values()));
        if (freeTrialOptional) {
            ProLicenseController controller = ProLicenseController.getInstance(this);
            ProLicenseController.PurchaseCallback callback = this.iabListener;
            // Pro or test devices skip the item query entirely, so the overlay is never shown and
            // the subscribe button keeps its layout state.
            if (LicenseManager.getInstance(controller.appContext).isProOrTestDevice()) {
                if (callback != null) {
                    logger.debug("showAsProLicenseUpgradedMode");
                }
            } else {
                if (callback != null) {
                    callback.showLoadingIabPrice("waiting_for_purchase_iab");
                }
                RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                // Product items come from the remote JSON parameter. When it is absent, a built-in
                // JSON with two yearly subscriptions is parsed instead; only the second has a
                // three-day trial, and that one is recommended.
                ConfigObject productItems = remoteConfig.getRawJsonObject(remoteConfig.getParameter("app_ProPromotion_PlayIabProductItems"), null);
                controller.queryIabItems(IabItemParser.parse(productItems == null
                        ? "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"messageplus.subscription_1y_03\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": false,\n      \"discount_percent\": 0.6\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"messageplus.subscription_1y_01\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.6\n    }\n  ],\n  \"recommended_iab_item_id\": \"messageplus.subscription_1y_01\"\n}"
                        : productItems.toString()), callback, new ProItemsLoadListener(controller, callback));
            }
        } else {
            ProLicenseController controller = ProLicenseController.getInstance(this);
            ProLicenseController.PurchaseCallback callback = this.iabListener;
            if (LicenseManager.getInstance(controller.appContext).isProOrTestDevice()) {
                if (callback != null) {
                    logger.debug("showAsProLicenseUpgradedMode");
                }
            } else {
                if (callback != null) {
                    callback.showLoadingIabPrice("waiting_for_purchase_iab");
                }
                // Without an optional trial, the full SKU list from LicenseConfig is queried, with
                // the fallback load listener in place of the normal one.
                controller.queryIabItems(IabItemParser.parse(LicenseConfig.getProductInfo(LicenseUpgradePresenter.SkuListType.ALL)), callback, new ProItemsLoadFallbackListener(controller, callback));
            }
        }
        // Starts a repeating pulse on the subscribe button. onDestroy cancels it.
        pulseAnimator = AnimationUtils2.createPulseAnimator(subscribeButton, 0.9f, 0.9f, 1000L);
        pulseAnimator.start();
    }
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ProPromotionLayoutListener(this);

    @Override
    public void onDestroy() {
        // Removes every pending main-handler message and stops the pulse animator before logging
        // the exit event.
        mainHandler.removeCallbacksAndMessages(null);
        AnimationUtils2.cancelAnimator(pulseAnimator);
        EventTracker.getInstance().sendEvent("CLK_ExitPromotionPage",null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes which container is visible each time the screen returns, e.g. after a
        // purchase flow.
        refreshProVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every start, while IAP_View is sent once per onCreate.
        EventTracker.getInstance().sendEvent("ACT_ShowPromotionPage",null);
    }

    @Override
    public int getAppStatusBarColor() {
        // Black is the status bar color this activity reports to its base class.
        return Color.BLACK;
    }
}
