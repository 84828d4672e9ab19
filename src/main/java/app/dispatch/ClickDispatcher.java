/*
 * Routes view clicks to one of seven behaviours selected by kind, so one listener class can serve
 * many call sites with two captured objects each. Most kinds hand the pair and the clicked view to
 * a static handler, while kinds 1 and 2 run their logic inline.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.inmobi.media.a9_2;
import com.inmobi.media.o8_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import dialog.NumberLocationDialog;

import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter;
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.data.model.Contact;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                a9_2.a((a9_2) first, (o8_2) second, view);
                return;
            case 1:
                // Kind 1 fires the builder's positive-button listener with the captured dialog and
                // which set to -1, the value of DialogInterface.BUTTON_POSITIVE; without a
                // listener the click does nothing.
                ThinkDialogFragment.Builder holder = (ThinkDialogFragment.Builder) first;
                DialogInterface dialog = (DialogInterface) second;
                DialogInterface.OnClickListener listener = holder.positiveListener;
                if (listener != null) {
                    listener.onClick(dialog, -1);
                }
                return;
            case 2:
                NumberLocationDialog dlg = (NumberLocationDialog) first;
                View view1 = (View) second;
                int i = NumberLocationDialog.DEFAULT_MODE;
                // Everything in this branch depends on a registered callback: with none, the click
                // neither stores the preference nor closes the dialog.
                if (dlg.callback != null) {
                    // Mode 0 is Context.MODE_PRIVATE; apply persists asynchronously, but the
                    // in-memory flag is already false before the callback runs.
                    SharedPreferences sp = view1.getContext().getSharedPreferences("app_config", 0);
                    SharedPreferences.Editor editor = null;
                    if (sp != null) {
                        editor = sp.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("show_tip_for_number_location", false);
                        editor.apply();
                    }
                    NumberLocationDialog.Listener callback = dlg.callback;
                    if (callback != null) {
                        callback.onRequestNumberLocation();
                    }
                    // Dismissal comes last, and allowing state loss keeps it from throwing if the
                    // host has already saved its state.
                    dlg.dismissAllowingStateLoss();
                }
                return;
            case 3:
                MessengerActivity.onActionClick((MessengerActivity) first, (String) second, view);
                return;
            case 4:
                ScheduledMessagesAdapter.onMessageClick((ScheduledMessagesAdapter) first, (ScheduledMessage) second, view);
                return;
            case 5:
                SearchListItemBinder.onContactClick((SearchListItemBinder) first, (Contact) second, view);
                return;
            // Kind 6 and every higher value land here.
            default:
                SendMessageManager.onPopupItemClick((PopupWindow) first, (SendMessageManager) second, view);
                return;
        }
    }
}
