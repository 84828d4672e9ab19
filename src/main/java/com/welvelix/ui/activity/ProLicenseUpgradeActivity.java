/*
 * Shows the Pro upgrade screen and acts as the view for LicenseUpgradePresenter, which the
 * annotation binds to it. onCreate builds the feature banner carousel, asks the presenter to load
 * the SKUs, logs an IAP_View event and starts a pulse animation on the subscribe button. The
 * presenter then reports back through the LicenseUpgradeView callbacks. showIabItemsSkuList fills
 * the option list and picks the SKU to buy. showPurchasing and hideLoading toggle the loading
 * overlay, and showProLicenseUpgraded switches to the subscribed state and logs IAP_Success.
 * ProRestoreChecker decides whether the purchase options or the subscribed panel is visible; this
 * is checked again on every resume and after a failed payment. Pressing back may show one exit
 * interstitial, depending on a remote config flag.
 */
package com.welvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.welvelix.ui.view.ProLicenseBannerType;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.remoteconfig.RemoteConfigManager;

import ads2.AdSceneTracker;
import ads2.AdsInterstitialHelper;

import app.ads2.NativeAdLoadHandler;
import app.ui.listeners.ProTipPageChangeCallback;
import adapters.SkuOptionAdapter;
import analytics.EventTracker;
import app.billing.BillingPeriodStrings;
import license.LicenseControllerHolder;
import app.license.LicenseManager;
import app.log.Logger2;
import app.settings.AppPreferences;
import app.pro.purchase.ProRestoreChecker;
import utils.AnimationUtils2;
import banner.ThrowableRegistry;
import lifecycle.PresenterBinding;
import contract.LicenseUpgradeContract;
import contract.LicenseUpgradeView;
import dialogs.ProDialogs;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.PCBaseActivity;
import xyz.fenvaria.messenger.shared.util.DensityUtil;

/**
 * This Pro upgrade page displays all the features of PRO version and guides users to purchase Pro.
 */
@PresenterBinding(LicenseUpgradePresenter.class)
public class ProLicenseUpgradeActivity extends PCBaseActivity<LicenseUpgradeContract> implements LicenseUpgradeView {
    public static final Logger2 LOG = new Logger2("ProLicenseUpgradeActivity");
    public View loadingContainer;
    public AppCompatTextView subscribeButton;
    public AppCompatTextView descriptionText;
    public TextView priceCommentText;
    public LinearLayout optionContainer;
    public LinearLayout subscribedContainer;
    public AppCompatTextView restoreButton;
    public RecyclerView optionRecyclerView;
    public NestedScrollView scrollView;
    /**
     * Source passed in through key_from_media; null means the "Common" purchase scene, and only
     * then can the exit interstitial be shown.
     */
    public String fromMedia;
    /**
     * Set by showIabItemsSkuList and read both by the subscribe click and by the IAP_Success
     * event; until the SKUs load it is null, which the event reports as "UNKNOWN".
     */
    public ThinkSku selectedSku;
    public AdSceneTracker interstitialAd;
    /**
     * Set once the exit interstitial has been requested and never reset, so each instance tries to
     * show it at most once.
     */
    public boolean adShown = false;
    public ObjectAnimator pulseAnimator;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_license_upgrade);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(getWindow());
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), 0, false);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        // Fails fast when the license manager or its controller is not ready, because the
        // presenter and the dialogs below depend on them.
        Objects.requireNonNull(LicenseManager.getInstance(this));
        if (!LicenseControllerHolder.isInitialized()) {
            throw new IllegalStateException("ThinkLicenseController is not init");
        }
        // The tracker is created with the same scene key that onBackPressed later uses, and enters
        // the scene as soon as the screen opens.
        interstitialAd = new AdSceneTracker(this, "I_ProUpgrade");
        interstitialAd.enterScene();
        Intent intent = getIntent();
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
        }
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        ImageView backView = (ImageView) findViewById(R.id.iv_pro_license_upgrade_close);
        // Stays 0 when the dimension lookup finds nothing, which leaves the close button with no
        // top margin.
        int statusBarHeight = 0;
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        // 通过反射，获取status bar的高度值
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 设置ImageView的margin
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // Pushes the close button below the status bar, which was made transparent above.
        ivParams.setMargins(0, statusBarHeight, 0, 0);
        backView.setLayoutParams(ivParams);

        backView.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b(this, 7));
        loadingContainer = findViewById(R.id.fl_pro_license_upgrade_loading_container);
        optionContainer = findViewById(R.id.ll_pro_license_upgrade_option_container);
        subscribedContainer = findViewById(R.id.cl_pro_license_upgrade_subscribed_container);
        optionRecyclerView = findViewById(R.id.rv_pro_license_upgrade_option);
        subscribeButton = findViewById(R.id.tv_pro_license_upgrade_subscribe);
        descriptionText = findViewById(R.id.tv_pro_license_upgrade_description);
        restoreButton = findViewById(R.id.tv_pro_license_upgrade_restore);
        // setFlags replaces all paint flags, including anti-aliasing, so anti-aliasing has to be
        // turned back on in the next line.
        restoreButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restoreButton.getPaint().setAntiAlias(true);
        priceCommentText = findViewById(R.id.tv_pro_price_comment);
        // Reads selectedSku at tap time, so the SKU chosen most recently in the option list is the
        // one purchased.
        subscribeButton.setOnClickListener(v -> getPresenter().startPurchase(selectedSku, getPurchaseScene()));
        TextView tvTitle = findViewById(R.id.tvUnUpgradeTipTitle);
        BannerViewPager bannerViewPager = findViewById(R.id.banner);
        // This ThrowableRegistry instance serves as the banner's page adapter.
        ThrowableRegistry compositeDisposable = new ThrowableRegistry();
        DrawableIndicator indicatorView = findViewById(R.id.banner_indicator);
        indicatorView.setForegroundGravity(Gravity.CENTER);
        indicatorView.setIndicatorGap(DensityUtil.INSTANCE.toPx(this, 6));
        // The arguments are converted from dp to pixels: each unselected dot is 5 by 5 dp and the
        // selected dot is 10 by 5 dp.
        indicatorView.setIndicatorSize(DensityUtil.INSTANCE.toPx(this, 5), DensityUtil.INSTANCE.toPx(this, 5), DensityUtil.INSTANCE.toPx(this, 10), DensityUtil.INSTANCE.toPx(this, 5));
        indicatorView.setIndicatorDrawable(R.drawable.ic_pro_license_unselected_indicator, R.drawable.ic_pro_license_selected_indicator);
        bannerViewPager.setAdapter(compositeDisposable);
        bannerViewPager.setIndicatorView(indicatorView);
        bannerViewPager.setAutoPlay(true);
        bannerViewPager.setPageStyle(4, 1.0f);
        bannerViewPager.setOffScreenPageLimit(1);
        bannerViewPager.setCanLoop(true);
        bannerViewPager.setPageMargin(0);
        // One banner page per ProLicenseBannerType value; with looping and auto-play the pages
        // cycle without end.
        bannerViewPager.refreshData(Arrays.asList(ProLicenseBannerType.values()));
        bannerViewPager.registerOnPageChangeCallback(new ProTipPageChangeCallback(this, tvTitle));

        // Requests every SKU type; the result comes back through showIabItemsSkuList or one of the
        // error dialogs.
        getPresenter().loadSkus(LicenseUpgradePresenter.SkuListType.ALL,
                ProRestoreChecker.getInstance(this).isRestoreProValid());

        EventTracker eventTracker = EventTracker.getInstance();
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("purchase_scene", getPurchaseScene());
        // Install age in days is computed by getInstallDaysCount, so it is at least 1.
        eventMap.put("install_days_count", getInstallDaysCount(this));
        eventMap.put("launch_times", AppPreferences.getLaunchTimes(this));
        eventTracker.sendEvent("IAP_View", eventMap);
        // Scales the button to 0.9 and back over 1000 ms; onDestroy cancels it so the animator no
        // longer holds the view.
        pulseAnimator = AnimationUtils2.createPulseAnimator(subscribeButton, 0.9f, 0.9f, 1000L);
        pulseAnimator.start();
        // Sets the first restore or subscribed state; onResume repeats this because the user may
        // come back from the Play subscriptions page.
        refreshRestoreButton();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRestoreButton();
    }

    public static long getInstallDaysCount(Context context) {
        // Integer division counts whole days, then one is added: 36 hours after install gives 1 +
        // 1 = 2, and right after install gives 1. If the stored install time is in the future, for
        // example two days ahead, the result is -2 + 1 = -1, and max clamps it to 1.
        return Math.max(1, (System.currentTimeMillis() - AppPreferences.getInstallTime(context)) / DateUtils.DAY_IN_MILLIS + 1);
    }

    @Override
    public void onDestroy() {
        // The animator is cancelled before the base class tears the activity down.
        AnimationUtils2.cancelAnimator(pulseAnimator);
        super.onDestroy();
    }

    public final String getPurchaseScene() {
        return fromMedia == null ? "Common" : fromMedia;
    }

    /**
     * Shows the trial label or the continue label on the subscribe button, depending on
     * supportFreeTrial, and writes the price line under it. A null SKU leaves both unchanged.
     */
    public final void bindSku(ThinkSku sku) {
        if (sku == null) {
            return;
        }
        boolean noTrial = !sku.supportFreeTrial;
        if (noTrial) {
            subscribeButton.setText(R.string.promotion_update_Continue);
        } else {
            subscribeButton.setText(R.string.pro_license_free_trial);
        }
        ThinkSku.PriceInfo priceInfo = sku.getPriceInfo();
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        Currency currency = Currency.getInstance(priceInfo.currencyCode);

        BillingPeriod billingPeriod = sku.billingPeriod;
        // Always two decimals, rounded half-even: 4.5 becomes "4.50" and 12.999 becomes "13.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        BillingPeriodStrings.getPriceWithPeriod(this, billingPeriod, currency + decimalFormat.format(priceInfo.amount));
        // With no billing period the price comment keeps whatever text it already had.
        if (billingPeriod != null) {
            String priceWithPeriod = BillingPeriodStrings.getPeriodLabel(this, billingPeriod);
            // The symbol depends on the default locale, for example "$4.99" for USD under a US
            // locale.
            String financeAmount = currency.getSymbol() + decimalFormat.format(priceInfo.amount);
            if (sku.supportFreeTrial) {
                // Both format strings take the amount first and the period label second.
                priceCommentText.setText(String.format(getResources().getString(R.string.pro_bottom_free_trial), financeAmount, priceWithPeriod));
            } else {
                priceCommentText.setText(String.format(getResources().getString(R.string.pro_bottom_price), financeAmount, priceWithPeriod));
            }
        }
    }

    public final void setLoadingVisible(boolean show) {
        // Presenter callbacks can arrive when the view is missing, so a null container is ignored.
        if (loadingContainer == null) {
            return;
        }
        loadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the purchase options and shows the subscribed panel with the license note text.
     */
    public final void showLicenseNote() {
        if (optionContainer != null) {
            optionContainer.setVisibility(View.GONE);
        }
        if (subscribedContainer != null) {
            subscribedContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionText != null) {
            descriptionText.setText(R.string.pc_license_note);
        }
    }

    /**
     * A valid restore shows the subscribed panel, and its button opens the Play Store
     * subscriptions page for this package. Otherwise the purchase options are shown, and the
     * button asks the presenter to restore purchases.
     */
    public final void refreshRestoreButton() {
        boolean restorePurchase = ProRestoreChecker.getInstance(this).isRestoreProValid();
        if (restorePurchase) {
            if (subscribedContainer != null) {
                subscribedContainer.setVisibility(View.VISIBLE);
            }
            if (optionContainer != null) {
                optionContainer.setVisibility(View.GONE);
            }
            if (restoreButton != null) {
                restoreButton.setText(getString(R.string.text_manage_subscription));
                restoreButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
            }
        } else {
            if (subscribedContainer != null) {
                subscribedContainer.setVisibility(View.GONE);
            }
            if (optionContainer != null) {
                optionContainer.setVisibility(View.VISIBLE);
            }
            if (restoreButton != null) {
                restoreButton.setText(getString(R.string.restore_purchase));
                restoreButton.setOnClickListener(v -> getPresenter().restorePurchases(true));
            }
        }
    }

    @Override
    public void showNetworkError() {
        // The application context lets the toast outlive this activity if it finishes.
        Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles the billing result first; only results it does not handle reach
        // the base class.
        boolean handled = getPresenter().onActivityResult(requestCode, resultCode, data);
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        // The remote flag defaults to true, so the ad logic runs unless it is turned off remotely.
        boolean showAds = configManager.getBoolean(configManager.getParameter("app_ShowIntersAdsExitUpgradePro"), true);
        if (showAds) {
            interstitialAd.trackTriggerAds("I_ProUpgrade");
            // The ad is shown only the first time, only when the screen was not opened from a
            // media source, and only if the helper allows an interstitial now. In that case the
            // back navigation is deferred to onAdClosed.
            if (!adShown && fromMedia == null && AdsInterstitialHelper.canShowInterstitial(this, "I_ProUpgrade")) {
                AdsInterstitialHelper.showAdsWithLoading(this, "I_ProUpgrade", new AdsInterstitialHelper.AdCloseCallback() {
                    @Override
                    public void onAdClosed(boolean adShowed) {
                        // Qualified super is needed inside the anonymous callback to reach the
                        // activity's own back handling.
                        ProLicenseUpgradeActivity.super.onBackPressed();
                    }

                    @Override
                    public void onAdShowed() {
                        interstitialAd.trackShowSuccess("I_ProUpgrade");
                    }
                });
                // Set right away, so a second back press before the ad closes takes the else
                // branch and goes back directly.
                adShown = true;
            } else {
                // Records the skipped attempt; the flag is true when the ad was skipped because
                // one was already shown or because a media source was given.
                interstitialAd.onTryShowAds("I_ProUpgrade", adShown || fromMedia != null);
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getAppStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public void showRestoreIabLoading() {
        // The tag must match the one passed to dismissLoadingDialog so that this dialog can be
        // closed.
        ProDialogs.showLoadingDialog(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showHandlingPurchaseQueryLoading() {
        ProDialogs.showLoadingDialog(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void showProLicenseUpgraded() {
        LOG.info("==> showProLicenseUpgraded");
        setLoadingVisible(false);
        // Switches to the subscribed panel and then re-reads the restore state to set the restore
        // button.
        showLicenseNote();
        refreshRestoreButton();
        Toast.makeText(getApplicationContext(),
                        getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT)
                .show();
        EventTracker eventTracker = EventTracker.getInstance();
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("purchase_scene", getPurchaseScene());
        // "subs" for the ProSubs type, "inapp" for any other type, and "UNKNOWN" if no SKU was
        // ever selected.
        eventMap.put("purchase_type", (selectedSku == null ? "UNKNOWN" : (selectedSku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp")));
        eventMap.put("install_days_count", getInstallDaysCount(this));
        eventMap.put("launch_times", AppPreferences.getLaunchTimes(this));
        eventTracker.sendEvent("IAP_Success", eventMap);
    }

    @Override
    public void showNoProPurchasedToast(boolean restore) {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showGpUnavailableDialog() {
        new GPUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
    }

    @Override
    public void showGpBillingUnavailableDialog() {
        new GPBillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
    }

    /**
     * The summary's count is used as the index of the SKU to preselect. For example, with three
     * SKUs a count of 1 selects the second one, while a count of 3, a negative count or a null
     * summary shows the Play-unavailable dialog instead.
     */
    @Override
    public void showIabItemsSkuList(List<ThinkSku> thinkSkuList, IabItemInfoListSummary iabItemInfoListSummary) {
        LOG.info("showIabItemsSkuList ===> " + thinkSkuList.size());
        if (iabItemInfoListSummary != null) {
            int position = iabItemInfoListSummary.count;
            if (position < 0 || position >= thinkSkuList.size()) {
                new GPUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
                return;
            }
        } else {
            new GPUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
            return;
        }
        if (optionRecyclerView == null) {
            return;
        }
        setLoadingVisible(false);
        ThinkSku sku = thinkSkuList.get(iabItemInfoListSummary.count);
        selectedSku = sku;
        boolean restorePurchase = ProRestoreChecker.getInstance(this).isRestoreProValid();
        // The option list is built only when no restore is valid, but the subscribe button is made
        // visible in either case.
        if (!restorePurchase) {
            optionRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            SkuOptionAdapter adapter = new SkuOptionAdapter();
            optionRecyclerView.setAdapter(adapter);
            adapter.skuList = thinkSkuList;
            adapter.notifyItemChanged(0, Integer.valueOf(thinkSkuList.size() - 1));
            adapter.selectedSku = sku;
            // Finds the index of the selected SKU by equals; if the same SKU appears more than
            // once, the last match wins.
            for (int i = 0; i < adapter.skuList.size(); i++) {
                if (adapter.selectedSku.equals(adapter.skuList.get(i))) {
                    adapter.selectedPosition = i;
                }
            }
            adapter.notifyItemChanged(0, Integer.valueOf(adapter.skuList.size() - 1));
            adapter.listener = new NativeAdLoadHandler(this, thinkSkuList);
            // Fills the button text and price line for the preselected SKU.
            bindSku(sku);
        }
        subscribeButton.setVisibility(View.VISIBLE);
        if (scrollView != null) {
            // Scrolls to the bottom so the options and the subscribe button are in view.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void showPaymentFailed(String result) {
        LOG.info("showPaymentFailed: " + result);
        // A failed payment may still leave a valid restore, so the panel state is read again.
        refreshRestoreButton();
        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchasing(String skuTitle) {
        // INVISIBLE keeps the button's space in the layout, so nothing shifts while the purchase
        // runs; showIabItemsSkuList makes it visible again.
        subscribeButton.setVisibility(View.INVISIBLE);
        setLoadingVisible(true);
    }

    @Override
    public void onIabPurchaseUpdate(String iabOrderId) {
    }

    @Override
    public void showSubPurchaseQueryLoading(String queryId) {
        Context context1 = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context1.getString(R.string.loading);
        parameter.id = queryId;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.showSafely(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void dismissLoadingDialog() {
        // Both tags are dismissed, so this one call closes either loading dialog.
        ProDialogs.dismissLoadingDialog(this, "loading_for_restore_iab_pro");
        ProDialogs.dismissLoadingDialog(this, "handling_iab_sub_purchase_query");
    }

    @Override
    public void showLoadingForRestore(String successOrderId) {
        Context context1 = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context1.getString(R.string.loading);
        parameter.id = successOrderId;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showAlreadyPurchasedDialog() {
        new AlreadyPurchasedDialogFragment().showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public void showPriceLoadFailedDialog() {
        PriceLaidFailedDialogFragment priceLaidFailedDialogFragment = new PriceLaidFailedDialogFragment();
        if (!priceLaidFailedDialogFragment.isAdded()) {
            priceLaidFailedDialogFragment.showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public void showLicenseNoteState() {
        setLoadingVisible(false);
        showLicenseNote();
    }

    public static class GPUnavailableDialogFragment extends ProDialogs.SimpleDialogFragment{
        @Override
        public void onConfirm() {
        }
    }

    public static class GPBillingUnavailableDialogFragment extends ProDialogs.ConfirmDialogFragment{
        @Override
        public void onConfirm() {
        }
    }

    /**
     * On confirm, starts license feedback through the controller, but only if the fragment is
     * still attached and the controller is initialized.
     */
    public static class AlreadyPurchasedDialogFragment extends ProDialogs.LicenseDialogFragment{
        @Override
        public void onConfirm() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            Objects.requireNonNull(LicenseManager.getInstance(activity));
            if (LicenseControllerHolder.isInitialized() && LicenseControllerHolder.isInitialized()) {
                LicenseControllerHolder.controller.startFeedbackForLicenseIssue(activity);
            }
        }
    }

    /**
     * Confirming ends the upgrade screen, because no prices could be loaded; a detached fragment
     * does nothing.
     */
    public static class PriceLaidFailedDialogFragment extends ProDialogs.FinishDialogFragment{
        @Override
        public void onConfirm() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * The media source given here becomes fromMedia, which sets the purchase scene and turns off
     * the exit interstitial when it is not null.
     */
    public static void start2(Context context, String fromMedia) {
        Intent intent = new Intent(context, ProLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        context.startActivity(intent);
    }
}
