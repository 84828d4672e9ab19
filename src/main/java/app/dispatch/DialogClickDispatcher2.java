/*
 * Sends one dialog button listener to one of four handlers. The constructor stores an opaque
 * target and a selector. onClick casts the target to the type that the selector implies and passes
 * the dialog and button index to that type's static handler. If the target does not match the
 * selector, the ClassCastException is thrown when the button is clicked, not when the listener is
 * built.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub_2$j;

import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class DialogClickDispatcher2 implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Typed Object so that one listener class can serve every handler. Its real type is fixed only
     * by the selector.
     */
    public final Object target;

    public DialogClickDispatcher2(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                ub_2$j.a((JsResult) target, dialogInterface, i);
                break;
            case 1:
                ConversationMultiHelper.onDialogButtonClicked((ConversationMultiHelper)target,dialogInterface,i);
                break;
            case 2:
                MyAccountFragment.onDialogButtonClicked((MyAccountFragment) target, dialogInterface, i);
                break;
            // Every selector other than 0, 1 and 2 lands here, negative values included, so the
            // target must then be a NotificationAlertsPreference.
            default:
                NotificationAlertsPreference.onDialogButtonClicked((NotificationAlertsPreference) target, dialogInterface, i);
                break;
        }
    }
}
