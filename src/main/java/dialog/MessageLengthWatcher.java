/*
 * Shows a toast once the auto-reply text reaches 100 characters. It neither blocks nor trims the
 * input.
 */
package dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import xyz.fenvaria.messenger.R;

public class MessageLengthWatcher implements TextWatcher {
    public final AutoReplyMessageDialogFragment fragment;

    public MessageLengthWatcher(AutoReplyMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This fires on every edit at or past 100, so typing the 100th and then the 101st
        // character shows two toasts. With no context, for example after detach, no toast is
        // shown.
        if (editable != null && editable.length() >= 100) {
            Context context = this.fragment.getContext();
            if (context != null) {
                Toast.makeText(context, R.string.auto_reply_length_limit, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
