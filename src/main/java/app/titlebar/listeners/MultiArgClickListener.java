/*
 * Routes a dialog button click to one of four handlers chosen by tag. It holds up to three
 * arguments whose types must match that handler, since onClick casts them unchecked. Mode 0
 * finishes an HTTP authentication challenge with the username and password typed into two fields.
 * Modes 1 and 2, and any other value, pass their arguments together with the dialog and button to
 * static handlers of LoginActivity, ScheduledMessagesFragment and AutoReplySettingsFragment.
 */
package app.titlebar.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.android.ex.chips.RecipientEditTextView;

import xyz.fenvaria.messenger.api.implementation.ApiUtils;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.settings.AutoReplySettingsFragment;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class MultiArgClickListener implements DialogInterface.OnClickListener {
    public final Object arg3;
    public final int tag;
    public final Object arg;
    public final Object arg2;

    /**
     * Fixes mode 2 and stores the EditText in arg2 and the message in arg, the slots case 2 reads
     * them from.
     */
    public MultiArgClickListener(EditText editText, ScheduledMessage scheduledMessage, ScheduledMessagesFragment scheduledMessagesFragment) {
        this.tag = 2;
        this.arg2 = editText;
        this.arg = scheduledMessage;
        this.arg3 = scheduledMessagesFragment;
    }


    public MultiArgClickListener(Object first, Object second, Object third, int i){
        this.tag = i;
        this.arg = first;
        this.arg2 = second;
        this.arg3 = third;

    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.tag) {
            // The field text is read at click time, so the values typed just before pressing the
            // button are used.
            case 0:
                ((HttpAuthHandler) this.arg).proceed(((EditText) this.arg2).getText().toString(), ((EditText) this.arg3).getText().toString());
                return;
            case 1:
                LoginActivity.onDialogClick((LoginActivity) this.arg, (ApiUtils) this.arg2, (String) this.arg3, dialogInterface, i);
                return;
            case 2:
                ScheduledMessagesFragment.onDialogClick((EditText) this.arg2, (ScheduledMessage) this.arg, (ScheduledMessagesFragment) this.arg3, dialogInterface, i);
                return;
            default:
                AutoReplySettingsFragment.onDialogClick((RecipientEditTextView) this.arg, (EditText) this.arg2, (AutoReplySettingsFragment) this.arg3, dialogInterface, i);
                return;
        }
    }
}
