/*
 * Serves as the click listener for twenty kinds of view. The constructor stores a target and a
 * selector, and onClick either passes the click to the target's static handler or, for selectors
 * 2, 3 and 4, does the work in place. Selector 2 calls the item's own listener. Selector 3 saves
 * the chosen conversation background image on a background task. Selector 4 logs purchase
 * analytics and then either starts an in-app purchase of the selected SKU or first queries the
 * product inventory. The target must have the type that its selector expects, or the cast in
 * onClick throws.
 */
package app.dispatch;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.inmobi.media.g8_2;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.welvelix.common.ui.torvetor.TorveTorItem;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;
import com.welvelix.ui.activity.ProPromotionActivity;
import com.vungle.ads.NativeAd;

import app.log.Logger2;

import app.ui.listeners.SaveImageBackgroundTask;

import app.ui.settings.ConversationBgImageAdapter;

import app.pro.purchase.InventoryCallback;
import app.pro.purchase.ProLicenseController;

import app.license.LicenseConfig;

import analytics.EventTracker;

import utils.InstallAgeUtils;

import app.settings.AppPreferences;

import util.AppInfo;

import java.util.HashMap;
import java.util.List;

import xyz.fenvaria.messenger.activity.AccountPickSubscriptionActivity;
import xyz.fenvaria.messenger.activity.MessageForwardActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;
import xyz.fenvaria.messenger.activity.passcode.AccountPasswordPage;
import xyz.fenvaria.messenger.adapter.conversation.ConversationTabAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.BackupViewHolder;
import xyz.fenvaria.messenger.dialog.QuickResponseEditDialogFragment;
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesEditFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.settings.PrivateHideSettingFragment;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast in onClick, so its real type is fixed only by the selector chosen at
     * construction.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Routes the click to the handler selected by type.
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Selectors 0, 1 and 5 pass the target and the clicked view to a static method of
                // the target's own class.
                g8_2.a((g8_2) target, view);
                break;
            case 1:
                ClosableView.a((ClosableView) target, view);
                break;
            case 2:
                TorveTorItem item = (TorveTorItem)target;
                // The item passes itself, its position and its id to its own listener. A null
                // clickListener would throw a NullPointerException here.
                item.clickListener.onThinkItemClick(item,item.getPosition(),item.getId());
                break;
            case 3:
                ConversationBgImageSelectorActivity  selectorActivity = (ConversationBgImageSelectorActivity)target;
                int type = ConversationBgImageSelectorActivity.REQUEST_MODE;
                // The adapter is read from the activity's RecyclerView at click time. If it is
                // null or of another type, the click does nothing.
                RecyclerView.Adapter adapter = selectorActivity.getBinding().rvConversationBgImageSelector.getAdapter();
                if (adapter instanceof ConversationBgImageAdapter) {
                    ConversationBgImageAdapter bgImageAdapter = (ConversationBgImageAdapter) adapter;
                    int position = bgImageAdapter.selectedPosition;
                    ConversationBgImageAdapter.ConversationBgImageItem selectedItem = null;
                    boolean inRange = false;
                    // The selection is used only when 0 <= position < size. For example, with 5
                    // items, a position of -1 or 5 leaves selectedItem null, and the click is
                    // ignored.
                    if (position >= 0) {
                        List<ConversationBgImageAdapter.ConversationBgImageItem> itemList = bgImageAdapter.items;
                        int size = itemList.size();
                        if (position < size) {
                            inRange = true;
                        }
                        if (inRange) {
                            selectedItem = (ConversationBgImageAdapter.ConversationBgImageItem) bgImageAdapter.items.get(bgImageAdapter.selectedPosition);
                        }
                    }
                    if (selectedItem != null) {
                        String path = selectedItem.info.getUri();
                        // The item's uri is compared with equals against imagePath. A null uri
                        // always takes the save branch, even when imagePath is also null.
                        if (path != null&&path.equals(selectorActivity.imagePath)) {
                            // The chosen image is already the current one.
                            selectorActivity.finish();
                        } else{
                            ThreadUtils.Task<Integer> integerTask=selectorActivity.integerTask;
                            // Any earlier save is cancelled and cleared first, so the activity
                            // holds at most one save task at a time.
                            if (integerTask != null) {
                                integerTask.cancel();
                                selectorActivity.integerTask = null;
                                }
                            // The new task is stored before it is handed to ThreadUtils.executeByIo, so a quick
                            // second click finds it and cancels it.
                            selectorActivity.integerTask= new SaveImageBackgroundTask(selectorActivity,selectedItem);
                            // The save runs on the I/O pool, off the main thread. The task is
                            // given the activity and the chosen item.
                            ThreadUtils.executeByIo(selectorActivity.integerTask);

                                                    }
                    }
                }
                break;
            case 4:

                ProPromotionActivity proPromotionActivity = (ProPromotionActivity) target;
                // The trial flag is logged only when a SKU is selected. With no SKU, the click
                // logs an error and does nothing more.
                if ( proPromotionActivity.selectedSku != null) {
                    ProPromotionActivity.logger.info("is free trial " +  proPromotionActivity.selectedSku.supportFreeTrial);
                }
                if ( proPromotionActivity.selectedSku == null) {
                    ProPromotionActivity.logger.error("mRecommendSku == null", null);
                        } else {
                    // The purchase_scene of IAP_Begin is mediaSource when that is non-empty;
                    // otherwise it is pro_promotion_old for old users and pro_promotion_new for
                    // the rest. Each branch also sends the days since install and the launch
                    // count.
                    if ( proPromotionActivity.mediaSource != null &&  proPromotionActivity.mediaSource.length() > 0) {
                        String eventName = "IAP_Begin";
                        EventTracker instance = EventTracker.getInstance();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("purchase_scene",  proPromotionActivity.mediaSource);
                        hashMap.put("install_days_count", InstallAgeUtils.getDaysSinceInstall( proPromotionActivity));
                        hashMap.put("launch_times", AppPreferences.getLaunchTimes( proPromotionActivity));
                        instance.sendEvent(eventName, hashMap);
                    } else if ( proPromotionActivity.isOldUser) {
                            EventTracker instance = EventTracker.getInstance();
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("purchase_scene", "pro_promotion_old");
                            hashMap.put("install_days_count", InstallAgeUtils.getDaysSinceInstall( proPromotionActivity));
                            hashMap.put("launch_times", AppPreferences.getLaunchTimes( proPromotionActivity));
                            instance.sendEvent("IAP_Begin", hashMap);

                    } else {
                            EventTracker instance = EventTracker.getInstance();
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("purchase_scene", "pro_promotion_new");
                            hashMap.put("install_days_count", InstallAgeUtils.getDaysSinceInstall( proPromotionActivity));
                            hashMap.put("launch_times", AppPreferences.getLaunchTimes( proPromotionActivity));
                            instance.sendEvent("IAP_Begin", hashMap);
                    }

                        ProPromotionActivity.logger.info("getLaunchTimes: " + AppPreferences.getLaunchTimes( proPromotionActivity));
                    // Makes the same three-way choice as the event above, so the event and the
                    // purchase report the same scene. For example, an empty mediaSource with
                    // isOldUser false gives pro_promotion_new.
                    String purchaseScene;
                    if ( proPromotionActivity.mediaSource != null &&  proPromotionActivity.mediaSource.length() > 0) {
                        purchaseScene =  proPromotionActivity.mediaSource;
                    } else if (! proPromotionActivity.isOldUser) {
                        purchaseScene = "pro_promotion_new";
                    } else {
                        purchaseScene = "pro_promotion_old";
                    }

                    // The controller is looked up with the activity as context, and its appContext
                    // is what the network check below uses.
                    ProLicenseController proLicenseController = ProLicenseController.getInstance( proPromotionActivity);
                    ThinkSku thinkSku =  proPromotionActivity.selectedSku;
                    ProLicenseController.PurchaseCallback purchaseCallback =  proPromotionActivity.iabListener;
                    // Without a network nothing is purchased. The no-network message is only
                    // logged, and only when a callback is set.
                    if (!AppInfo.isNetworkAvailable(proLicenseController.appContext)) {

                            if (purchaseCallback != null) {
                                ProPromotionActivity.logger.info("showNoNetworkMessage");
                            }
                    } else {
                            String clickEventName = "click_upgrade_button";
                        // This event is sent only after the network check passes and before the
                        // SKU null check, so it records an attempt, not a started purchase.
                        EventTracker.getInstance().sendEvent(clickEventName, EventTracker.CommonParams.create("start_purchase_iab_pro"));
                        if (thinkSku != null) {
                                // When shouldAutoRestorePurchase is on, the inventory is queried
                                // here instead of calling startPurchase. InventoryCallback is
                                // given the same SKU, activity, scene and callback, plus the query
                                // start time.
                                if (LicenseConfig.shouldAutoRestorePurchase()) {
                                    if (purchaseCallback != null) {
                                        String loadingReason = "waiting_for_purchase_iab";
                                        Logger2 logger = ProPromotionActivity.logger;
                                        logger.info("showLoadingForIabPurchase: " + loadingReason);
                                        // The loading view is shown only when a callback exists.
                                        ProPromotionActivity.setLoadingVisible(proPromotionActivity, true);
                                    }
                                    // elapsedRealtime is a monotonic clock, so the start time
                                    // given to InventoryCallback is not affected by changes to the
                                    // wall clock.
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    proLicenseController.iabController.queryProductPrice(new InventoryCallback(proLicenseController, elapsedRealtime, purchaseCallback, thinkSku, proPromotionActivity, purchaseScene));

                            } else {
                                    // Without auto-restore, the purchase starts at once, with no
                                    // loading view and no inventory query first.
                                    proLicenseController.startPurchase(proPromotionActivity, thinkSku, purchaseScene, purchaseCallback);
                            }
                    }
                    }
                }
                break;
            case 5:
                NativeAd.e((NativeAd)target, view);
                break;
            // Selectors 6 through 18 each pass the target and the clicked view to that class's
            // static click handler.
            case 6:
                AccountPickSubscriptionActivity.onViewClicked((AccountPickSubscriptionActivity) target, view);
                break;
            case 7:
                MessageForwardActivity.onViewClicked((MessageForwardActivity) target, view);
                break;
            case 8:
                MessengerActivity.onViewClicked((MessengerActivity) target, view);
                break;
            case 9:
                ReplyLayoutInitializer.onViewClicked((ReplyLayoutInitializer) target, view);
                break;
            case 10:
                AccountPasswordPage.onViewClicked((AccountPasswordPage) target, view);
                break;
            case 11:
                ConversationTabAdapter.AddTabViewHolder.onAddTabClick2((ConversationTabAdapter.AddTabViewHolder) target, view);
                break;
            case 12:
                BackupViewHolder.onViewClicked((BackupViewHolder) target,view);
                break;
            case 13:
                QuickResponseEditDialogFragment.onCancelClick((QuickResponseEditDialogFragment) target,view);
                break;
            case 14:
                PrivateConversationListFragment.onAddClicked((PrivateConversationListFragment) target,view);
                break;
            case 15:
                ScheduledMessagesEditFragment.onViewClicked((ScheduledMessagesEditFragment)target,view);
                break;
            case 16:
                CreateNewMessageListFragment.onViewClicked((CreateNewMessageListFragment) target,view);
                break;
            case 17:
                AttachmentInitializer.onViewClicked((AttachmentInitializer) target,view);
                break;
            case 18:
                SendMessageManager.onViewClicked((SendMessageManager) target, view);
                break;
            // Any selector outside 0 to 18 reaches this back-click handler, so the target must
            // then be a PrivateHideSettingFragment.
            default:
                PrivateHideSettingFragment.onBackClicked((PrivateHideSettingFragment)target,view);
                break;
        }
    }
}
