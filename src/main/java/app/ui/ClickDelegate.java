/*
 * A single click listener stands in for many handlers. The integer kind, fixed at construction,
 * picks which branch runs, and each branch casts the stored target to the type it expects. Kinds 0
 * to 5 carry their logic inline. Kinds 6 to 21 pass the target and the clicked view to a static
 * method on the target's class. Every other kind falls through to NotificationAlertsPreference. A
 * kind paired with a target of the wrong type fails only when clicked, with a ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.torvetor.ThinkItem;
import com.welvelix.common.ui.MarketHost;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.ui.activity.AutoReplySettingsActivity;
import com.welvelix.ui.activity.developer.DeveloperProSettingActivity;

import dialog.AppRateDialogFragment;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.AccountPurchaseActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.VerifySecurityQuestionActivity;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.dialog.ForwardSendDialog;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment;
import xyz.fenvaria.messenger.fragment.StarMessageDetailFragment;
import xyz.fenvaria.messenger.fragment.bottom_sheet.MessageShareFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.folderManager.AddConversationFragment;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;
import xyz.fenvaria.messenger.fragment.message.MessageRequestHelper;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ClickDelegate implements View.OnClickListener {
    /**
     * The object the chosen branch casts and acts on. Its runtime type must match the type that
     * kind expects.
     */
    public final Object target;
    /**
     * Picks the branch in onClick. TransparentActivity passes 0 for its backdrop frame.
     */
    public final int kind;

    public ClickDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((TransparentActivity<?>)target).finish();
                return;
            case 1: {
                ThinkItem item = (ThinkItem)target;
                // A null listener makes the click do nothing. Otherwise the listener gets the item
                // together with its position and id.
                ThinkItem.OnThinkItemClickListener listener = item.clickListener;
                if (listener != null) {
                    int position = item.getPosition();
                    int itemId = item.getId();
                    listener.onThinkItemClick(item, position, itemId);
                }
                return;
            }
            case 2: {
                TitleBar bar = (TitleBar)target;
                // Restores the mode the bar held before, or View when no earlier mode is recorded.
                TitleBar.TitleMode mode = bar.previousTitleMode;
                if (mode != null) {
                    bar.switchToTitleMode(mode);
                } else {
                    bar.switchToTitleMode(TitleBar.TitleMode.View);
                }
                return;
            }
            case 3:
                ((AutoReplySettingsActivity)target).toggleEditMode(false);
                return;
            case 4: {
                ((DeveloperProSettingActivity)target).finish();
                return;
            }
            case 5: {

                AppRateDialogFragment fragment = (AppRateDialogFragment)target;
                FragmentActivity hostActivity = fragment.getHostActivity();
                // The threshold is inclusive: a rating of exactly 4 takes the store path, and 3
                // takes the callback path.
                int rating = fragment.selectedRate;
                // High ratings open the store page, lower ones go to the callback.
                if (rating >= 4) {
                    String packageName = hostActivity.getPackageName();
                    // The GooglePlay URL is built and tried only when the Market URL fails to
                    // open. The toast appears only when both fail.
                    if (!MarketHost.openUrl(hostActivity, MarketHost.buildPromotionUrl(MarketHost.PromotionUrlType.Market, packageName, null, null, null), true) && !MarketHost.openUrl(hostActivity, MarketHost.buildPromotionUrl(MarketHost.PromotionUrlType.GooglePlay, packageName, null, null, null), true)) {
                        Toast.makeText(hostActivity, hostActivity.getString(R.string.th_dialog_content_open_android_market_failed), Toast.LENGTH_LONG).show();
                    }

                    // The dialog closes whether or not a store page opened.
                    fragment.dismissSafely(fragment.getHostActivity());
                } else {
                    AppRateDialogFragment.RateSubmitCallback callback = fragment.callback;
                    if (callback != null) {
                        callback.onRateSubmitted();
                    }

                    // dismissAllowingStateLoss lets the dismiss go through even after the host has
                    // saved its state.
                    fragment.dismissAllowingStateLoss();
                }

                // Runs on both paths, so any submitted rating sets is_rate_submit to true in
                // app_config. The write is skipped only when preferences are null.
                SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }

                if (editor != null) {
                    editor.putBoolean("is_rate_submit", true);
                    editor.apply();
                }


                return;
            }
            case 6:
                // Cases 6 to 21 keep their behavior in the target's class. This class only routes
                // the target and the clicked view there.
                AccountPurchaseActivity.onViewClick((AccountPurchaseActivity) target, v);
                return;
            case 7:
                MessengerActivity.onViewClick((MessengerActivity)target, v);
                return;
            case 8:
                PasscodeLockActivity.onRemoveClick((PasscodeLockActivity)target, v);
                return;
            case 9:
                VerifySecurityQuestionActivity.onVerifyClick((VerifySecurityQuestionActivity)target, v);
                return;
            case 10:
                QuickSharePage.onViewClick((QuickSharePage)target, v);
                return;
            case 11:
                ForwardSendDialog.onSendClick((ForwardSendDialog)target, v);
                return;
            case 12:
                NewContactListFragment.onExitClick((NewContactListFragment)target, v);
                return;
            case 13:
                PrivateContactListFragment.onAddBtnClick((PrivateContactListFragment)target, v);
                return;
            case 14:
                StarMessageDetailFragment.onViewClick((StarMessageDetailFragment)target, v);
                return;
            case 15:
                MessageShareFragment.onViewClick((MessageShareFragment)target, v);
                return;
            case 16:
                ConversationListFragment.onViewClick((ConversationListFragment)target, v);
                return;
            case 17:
                AddConversationFragment.onConfirmClick((AddConversationFragment)target, v);
                return;
            case 18:
                FolderManagerFragment.onEditClick((FolderManagerFragment)target, v);
                return;
            case 19:
                MessageRequestHelper.handleNumberInfoClick((MessageRequestHelper)target, v);
                return;
            case 20:
                AttachmentInitializer.onViewClick((AttachmentInitializer)target, v);
                return;
            case 21:
                MessageListLoader.onViewClick((MessageListLoader)target, v);
                return;
            default:
                // Catches every kind not listed above, including negative values and values above
                // 21.
                NotificationAlertsPreference.onViewClick((NotificationAlertsPreference)target, v);
        }
    }
}
