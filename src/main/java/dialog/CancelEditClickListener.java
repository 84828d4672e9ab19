/*
 * Cancel button of the auto-reply dialog: it hides the keyboard, logs whether an edit or an add
 * was abandoned, and closes the dialog without passing any text on.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import analytics.EventTracker;

public final class CancelEditClickListener implements View.OnClickListener {
    public final AutoReplyMessageDialogFragment fragment;
    public final long autoReplyId;
    public final Bundle arguments;

    public CancelEditClickListener(AutoReplyMessageDialogFragment fragment, Bundle arguments, long autoReplyId) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.autoReplyId = autoReplyId;
    }

    @Override
    public final void onClick(View view) {
        // hide the soft keyboard
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.getBinding().etAutoReplyMessageMsg);
        // Edit mode needs both arguments and an id other than -1, the same test
        // ConfirmEditClickListener uses.
        if (arguments != null && autoReplyId != -1L) {
            EventTracker.getInstance().sendEvent("CLK_CancelEditAutoReplyMessageContent", null);
        } else {
            EventTracker.getInstance().sendEvent("CLK_CancelAddAutoReply", null);
        }
        fragment.dismissAllowingStateLoss();
    }
}
