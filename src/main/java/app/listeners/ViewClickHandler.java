/*
 * Routes a click to one of seven handlers chosen by a kind fixed at construction, passing two
 * captured objects, target and arg, whose runtime types must match that kind. Most branches
 * forward both objects and the clicked view to a static method of the owning class. Case 1 instead
 * stores a preference flag and dismisses a dialog itself.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import dialog.NumberLocationDialog;

import xyz.fenvaria.messenger.adapter.MediaGridAdapter;
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter;
import xyz.fenvaria.messenger.adapter.folderManager.FolderItemManagerAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ImageViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.fragment.folderManager.CreateFolderNameDialog;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * Second captured object, taken from the constructor's captured parameter; its expected type
     * changes with kind just like target's.
     */
    public final Object arg;

    public ViewClickHandler(final Object target, final Object captured, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = captured;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds 0 to 5 have their own cases; any other value reaches the default case.
        switch (kind) {
            case 0: {
                EmojiItemViewHolder.PopupInflater.onPopupItemClicked(
                        (EmojiItemViewHolder) target,
                        (PopupWindow) arg,
                        view);
                return;
            }
            case 1: {
                final View rootView = (View) target;
                final NumberLocationDialog dialog = (NumberLocationDialog) arg;
                final int requestCode = NumberLocationDialog.REQUEST_CODE;
                // The flag is saved to the "app_config" preferences before the dialog closes, so
                // the user's cancel outlives the dialog; apply writes asynchronously, and the
                // write is skipped when no preferences object comes back.
                final android.content.SharedPreferences appConfig =
                        rootView.getContext().getSharedPreferences("app_config", 0);
                final android.content.SharedPreferences.Editor edit = appConfig == null
                        ? null
                        : appConfig.edit();
                if (edit != null) {
                    edit.putBoolean("user_cancel_use_number_location", true);
                    edit.apply();
                }
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved, a case where plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                MediaGridAdapter.onImageClicked((MediaGridAdapter) target, (ImageViewHolder) arg, view);
                return;
            }
            case 3: {
                ScheduledMessagesAdapter.onMessageClicked(
                        (ScheduledMessagesAdapter) target, (ScheduledMessage) arg, view);
                return;
            }
            case 4: {
                FolderItemManagerAdapter.FolderItemViewHolder.onItemClicked(
                        (FolderItemManagerAdapter.FolderItemViewHolder) target,
                        (FolderItemManagerAdapter) arg,
                        view);
                return;
            }
            case 5: {
                MessageViewHolder.onInnerViewClicked((MessageViewHolder) target, (View) arg, view);
                return;
            }
            default: {
                // Any kind above 5, or negative, lands here with an EditText target and the dialog
                // as arg.
                CreateFolderNameDialog.onConfirmClick(
                        (EditText) target, (CreateFolderNameDialog) arg, view);
                return;
            }
        }
    }
}
