/*
 * Routes a click to one of many handlers chosen by the integer kind fixed at construction, using
 * one target object whose runtime type must match that kind. Cases 0 to 6 do their work here: an
 * emoji callback, a password visibility toggle, a guarded toggle-button switch, an emoji back
 * press, opening an add auto-reply dialog, and finishing or backing out of an activity. Every
 * later case holds no logic of its own and forwards the target and the clicked view to a static
 * handler on the target's class.
 */
package app.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import app.log.Logger2;
import analytics.EventTracker;
import dialog.AutoReplyMessageDialogFragment;

import com.welvelix.common.ui.torvetor.TorveTorItem;
import com.welvelix.common.ui.torvetor.ThinkToggleButton;
import com.welvelix.message.components.emoji.view.ThEmojiPickerView;
import com.welvelix.ui.activity.AutoReplySettingsActivity;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.Objects;

import xyz.fenvaria.messenger.activity.AccountPickSubscriptionActivity;
import xyz.fenvaria.messenger.activity.AccountPurchaseActivity;
import xyz.fenvaria.messenger.activity.MessageForwardActivity;
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity;
import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.adapter.folderManager.FolderItemManagerAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesEditFragment;
import xyz.fenvaria.messenger.fragment.bottom_sheet.CustomSnoozeFragment;
import xyz.fenvaria.messenger.fragment.bottom_sheet.MessageShareFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.folderManager.CreateFolderNameDialog;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.settings.PrivateHideSettingFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch of onClick; values 0 to 25 each have their own case, and every other value,
     * negative ones included, goes to the default case.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; a target whose runtime type does not match its kind
     * is accepted by the constructor and only fails with ClassCastException when the view is
     * clicked.
     */
    public final Object target;

    public ViewClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Each case returns straight after its work, so no branch falls through into the next.
        switch (kind) {
            case 0: {
                final EmojiItemViewHolder holder = (EmojiItemViewHolder) target;
                // The accessibility event is sent for the clicked view before the holder's
                // callback runs; the callback gets the holder itself and its current emoji item.
                view.sendAccessibilityEvent(16384);
                holder.onEmojiClicked.invoke(holder, holder.emojiViewItem);
                return;
            }
            case 1: {
                final com.google.android.material.textfield.w_2 toggleDelegate = (com.google.android.material.textfield.w_2) target;
                // Nothing happens, not even the q() call, when f is null.
                if (toggleDelegate.f != null) {
                    // The selection end is read before the transformation is swapped and written
                    // back after it, so a caret at offset 5 in a seven-character password is still
                    // at 5 whichever way the text is toggled.
                    final int selectionEnd = toggleDelegate.f.getSelectionEnd();
                    final EditText editText = toggleDelegate.f;
                    boolean passwordHidden = true;
                    // passwordHidden stays true only when the text is currently masked by a
                    // PasswordTransformationMethod; no transformation, or any other kind, counts
                    // as shown.
                    if (editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = false;
                    }
                    // Masked text is revealed by clearing the transformation, and shown text is
                    // masked with the shared PasswordTransformationMethod instance, so each click
                    // flips the state.
                    if (passwordHidden) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means there is no selection to restore, which is not a valid
                    // position, so restoring is skipped.
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                }
                return;
            }
            case 2: {
                final TorveTorItem torveTorItem = (TorveTorItem) target;
                // The listener is installed on the button at every click, before any switch, so
                // the switch is reported to the item's current toggleButtonListener.
                torveTorItem.toggleButton.setThinkToggleButtonListener(torveTorItem.toggleButtonListener);
                // With no before-listener the button always flips; with one, it flips only when
                // beforeToggleButtonSwitched returns true, and that call gets the item's position,
                // its id and the state from before the flip, so returning false vetoes the change.
                if (torveTorItem.beforeToggleButtonListener == null) {
                    final ThinkToggleButton toggleButton = torveTorItem.toggleButton;
                    if (toggleButton.isOn) {
                        toggleButton.turnOff(true);
                    } else {
                        toggleButton.turnOn(true);
                    }
                } else if (torveTorItem.beforeToggleButtonListener.beforeToggleButtonSwitched(view,
                        torveTorItem.getPosition(), torveTorItem.getId(), torveTorItem.toggleButton.isOn)) {
                    final ThinkToggleButton toggleButton = torveTorItem.toggleButton;
                    if (toggleButton.isOn) {
                        toggleButton.turnOff(true);
                    } else {
                        toggleButton.turnOn(true);
                    }
                }
                return;
            }
            case 3: {
                final ThEmojiPickerView thEmojiPickerView = (ThEmojiPickerView) target;
                ThEmojiPickerView.EmojiPickerListener pickerListener = thEmojiPickerView.listener;
                // The back click is only forwarded to the picker's listener; the picker's own
                // state is not touched here.
                pickerListener.onEmojiBackClick();
                return;
            }
            case 4: {
                final AutoReplySettingsActivity autoReplySettingsActivity =
                        (AutoReplySettingsActivity) target;
                final int i = AutoReplySettingsActivity.defaultPosition;
                // Throws NullPointerException for a null target before any dialog is built.
                Objects.requireNonNull(autoReplySettingsActivity);
                AutoReplyMessageDialogFragment autoReplyMessageDialogFragment =
                        new AutoReplyMessageDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog gets an id of -1 and a null message; the show tag and both tracked
                // events name this as the add path, as opposed to editing an existing reply.
                bundle.putLong("auto_reply_id", -1L);
                bundle.putString("auto_reply_message", null);
                autoReplyMessageDialogFragment.setArguments(bundle);
                autoReplyMessageDialogFragment.showDialog(autoReplySettingsActivity,
                        "AddAutoReplyMessageDialogFragment");

                // Both events go out only after the dialog has been asked to show, one for the
                // display and one for the click, neither with parameters.
                EventTracker.getInstance().sendEvent("ACT_ShowAddAutoReply", null);
                EventTracker.getInstance().sendEvent("CLK_AddANewAutoReply", null);
                return;
            }
            case 5: {
                final Activity activity = (ConversationBgImageSelectorActivity) target;
                final int i = ConversationBgImageSelectorActivity.REQUEST_MODE;
                // The selector is closed without this branch setting any result.
                activity.finish();
                return;
            }
            case 6: {
                final ProPromotionActivity proPromotionActivity = (ProPromotionActivity) target;
                final Logger2 logger = ProPromotionActivity.logger;
                // Goes through onBackPressed rather than finish, so whatever back handling the
                // activity defines still applies.
                proPromotionActivity.onBackPressed();
                return;
            }
            case 7: {
                // From here to the default case each branch casts the target to its kind's type
                // and passes it with the clicked view to a static handler.
                AccountPickSubscriptionActivity.onViewClicked((AccountPickSubscriptionActivity) target, view);
                return;
            }
            case 8: {
                AccountPurchaseActivity.onViewClicked((AccountPurchaseActivity) target, view);
                return;
            }
            case 9: {
                MessageForwardActivity.onConversationTabClicked((MessageForwardActivity) target, view);
                return;
            }
            case 10: {
                CreateConversationActivity.onBackClicked((CreateConversationActivity) target, view);
                return;
            }
            case 11: {
                ReplyLayoutInitializer.onViewClicked((ReplyLayoutInitializer) target, view);
                return;
            }
            case 12: {
                QuickSharePage.onViewClicked((QuickSharePage) target, view);
                return;
            }
            case 13: {
                FolderItemManagerAdapter.AddFolderItemViewHolder.onAddClicked(
                        (FolderItemManagerAdapter) target, view);
                return;
            }
            case 14: {
                // Here the target is a plain View, not a view holder.
                ConversationViewHolder.onViewClicked((View) target, view);
                return;
            }
            case 15: {
                MessageViewHolder.onViewClicked((MessageViewHolder) target, view);
                return;
            }
            case 16: {
                ListFragment.onViewClicked((ListFragment) target, view);
                return;
            }
            case 17: {
                ScheduledMessagesEditFragment.onViewClicked((ScheduledMessagesEditFragment) target, view);
                return;
            }
            case 18: {
                CustomSnoozeFragment.onViewClicked((CustomSnoozeFragment) target, view);
                return;
            }
            case 19: {
                MessageShareFragment.onViewClicked((MessageShareFragment) target, view);
                return;
            }
            case 20: {
                ConversationListFragment.onViewClicked((ConversationListFragment) target, view);
                return;
            }
            case 21: {
                // Here the target is the EditText being cleared, not the dialog.
                CreateFolderNameDialog.onClearClick((EditText) target, view);
                return;
            }
            case 22: {
                FolderManagerFragment.onRenameClick((FolderManagerFragment) target, view);
                return;
            }
            case 23: {
                SmartReplyManager.onViewClicked((SmartReplyManager) target, view);
                return;
            }
            case 24: {
                AttachmentInitializer.onViewClicked((AttachmentInitializer) target, view);
                return;
            }
            case 25: {
                // Here the target is the Switch itself, handed over with the clicked view.
                PrivateHideSettingFragment.performSwitchClick((Switch) target, view);
                return;
            }
            default: {
                // Also receives every out-of-range kind, so a wrong kind ends in
                // ClassCastException unless the target happens to be a
                // NotificationAlertsPreference.
                NotificationAlertsPreference.onViewClicked((NotificationAlertsPreference) target, view);
                return;
            }
        }
    }
}
