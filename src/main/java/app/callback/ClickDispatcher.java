/*
 * Serves many clickable views through one View.OnClickListener class. Each instance holds one
 * target object and an integer selector fixed at construction. onClick switches on the selector
 * and calls the matching handler with the target and, in most branches, the clicked view. Most
 * branches forward to a static method on the target's class. The others finish an activity,
 * dismiss a dialog, or notify a callback or listener held by the target.
 */
package app.callback;

import android.view.View;

import com.velvotra.director.AdsDebugActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.ui.activity.developer.DeveloperActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.ImageViewerActivity;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.passcode.PasscodePage;
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.StarViewHolder;
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment;
import xyz.fenvaria.messenger.fragment.ForwardContactSelectedFragment;
import xyz.fenvaria.messenger.fragment.QuickResponseFragment;
import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerConversationFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.view.ScheduledMessageView;

import dialog.ExitDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick; 0 through 23 have explicit cases, and any other value, negative
     * included, goes to the default delete handler.
     */
    public final int type;
    /**
     * Cast to a different class in each branch. It must match the type the instance was built
     * with, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * No view is bound here. One instance can be set on several views, and each click passes its
     * own view to the handler.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        // The view is passed on unchanged in cases 1 to 3, 9 to 23 and the default. Cases 0 and 4
        // to 8 ignore it.
        switch (type) {
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a((com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, (View) v);
                return;
            case 2:
                InterstitialAdActivity.b((InterstitialAdActivity) target, (View) v);
                return;
            case 3:
                NativeAdRendererImpl.a((NativeAdRendererImpl) target, (View) v);
                return;
            case 6:
                ((DeveloperActivity) this.target).finish();
                return;
            case 7:
                // With no callback the click does nothing and the dialog stays. With a callback,
                // onExit runs before dismiss is requested.
                ExitDialogFragment exitDialogFragment = (ExitDialogFragment) target;
                ExitDialogFragment.ExitCallback exitCallback = exitDialogFragment.callback;
                if (exitCallback != null) {
                    exitCallback.onExit();
                    exitDialogFragment.dismiss();
                    return;
                }
                return;
            case 8:
                // Hands the composer's current text to the object in field l. The cast requires
                // that exact class, and a null l throws NullPointerException.
                ComposerView composerView = (ComposerView) this.target;
                com.twitter.sdk.android.tweetcomposer.a_2.a_3 composeTweetListener = composerView.l;
                ((com.twitter.sdk.android.tweetcomposer.a_2.b) composeTweetListener).a(composerView.getTweetText());
                return;
            case 9:
                ContactDetailActivity.onCallClick((ContactDetailActivity) target, v);
                return;
            case 10:
                ImageViewerActivity.onImageClick((ImageViewerActivity) target, v);
                return;
            case 11:
                PasscodeLockActivity.onCancelClick((PasscodeLockActivity) target, v);
                return;
            case 12:
                PasscodePage.onKeyClick((PasscodePage) target, v);
                return;
            case 13:
                MultipleFunctionAdapter.ViewHolder.onItemClick2((MultipleFunctionAdapter.ViewHolder) target, v);
                return;
            case 14:
                StarViewHolder.onStarClick((StarViewHolder) target, v);
                return;
            case 15:
                BlacklistConversationFragment.onAddClicked((BlacklistConversationFragment) target, v);
                return;
            case 16:
                ForwardContactSelectedFragment.onCloseClicked((ForwardContactSelectedFragment) target, v);
                return;
            case 17:
                QuickResponseFragment.handleBackClick((QuickResponseFragment) target, v);
                return;
            case 18:
                EditScheduledMessageFragment.onSaveClick((EditScheduledMessageFragment) target, v);
                return;
            case 19:
                ConversationSwipeHelper.onUndoClick((ConversationSwipeHelper) target, v);
                return;
            case 20:
                FolderManagerConversationFragment.onRenameClick((FolderManagerConversationFragment) target, v);
                return;
            case 21:
                MessageListFragment.onViewClick((MessageListFragment) target, v);
                return;
            case 22:
                SendMessageManager.onSendClick((SendMessageManager) target, v);
                return;
            case 23:
                QuickMessagePopupActivity.requestPermissionAndSend((QuickMessagePopupActivity) target, v);
                return;
            // Any selector outside 0 to 23 lands here.
            default:
                ScheduledMessageView.handleDeleteClick((ScheduledMessageView) target, v);
                return;
            // Cases 0, 4 and 6 only finish the target activity.
            case 0:
                ((AdsDebugActivity) this.target).finish();
                return;
            case 4:
                ((RuntimePermissionRequestActivity) this.target).finish();
                return;
            case 5:
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;
                // The dialog is dismissed first, then the cancel listener, if one is set, is told
                // with the fragment itself as argument. Without a listener the click only
                // dismisses.
                progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
                ProgressDialogFragment.CancelListener onCancelListener = progressDialogFragment.cancelListener;
                if (onCancelListener != null) {
                    onCancelListener.onCancel(progressDialogFragment);
                    return;
                }
                return;
        }
    }
}
