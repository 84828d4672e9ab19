/*
 * Confirm button of the auto-reply dialog: it checks the typed text, hands it to the host activity
 * as a new or edited reply, logs the matching event and closes the dialog.
 */
package dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import analytics.EventTracker;
import xyz.fenvaria.messenger.R;

public final class ConfirmEditClickListener implements View.OnClickListener {
    public final AutoReplyMessageDialogFragment fragment;
    public final long autoReplyId;
    public final Bundle arguments;

    public ConfirmEditClickListener(AutoReplyMessageDialogFragment fragment, Bundle arguments, long autoReplyId) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.autoReplyId = autoReplyId;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        // Nothing happens when the fragment has no activity or its activity is finishing or
        // destroyed, and the dialog stays open.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Editable text = fragment.getBinding().etAutoReplyMessageMsg.getText();
            if (text == null) {
                Toast.makeText(activity, R.string.input_not_empty, Toast.LENGTH_SHORT).show();
            } else {
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty. It shows a toast and keeps the dialog open.
                String message = text.toString().trim();
                if (message.isEmpty()) {
                    Toast.makeText(activity, R.string.input_not_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // If the activity does not implement the listener, no reply is passed on, yet
                    // the keyboard is still hidden and the dialog closes.
                    if (activity instanceof AutoReplyMessageDialogFragment.AutoReplyMessageListener) {
                        // Edit mode uses the same test as the cancel button. For an edit the event
                        // is sent before saving; for an add it is sent after adding.
                        if (arguments != null && autoReplyId != -1L) {
                            EventTracker.getInstance().sendEvent("CLK_ConfirmEditAutoReplyMessageContent", null);
                            ((AutoReplyMessageDialogFragment.AutoReplyMessageListener) activity).saveAutoReply(autoReplyId, message);
                        } else {
                            ((AutoReplyMessageDialogFragment.AutoReplyMessageListener) activity).addAutoReply(message);
                            EventTracker.getInstance().sendEvent("CLK_ConfirmAddAutoReply", null);
                        }
                    }
                    // hide the soft keyboard
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.getBinding().etAutoReplyMessageMsg);
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }
}
