/*
 * Routes a dialog button click to a handler picked by the int field target, with the object field
 * tag as its argument. Mode 0 cancels an HTTP authentication challenge. Modes 1 and 2, and any
 * other value, pass the object, dialog and button to static methods of
 * MainNavigationMessageListActionDelegate, ConversationMultiHelper and
 * NotificationAlertsPreference.
 */
package app.titlebar.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class TaggedClickListener implements DialogInterface.OnClickListener {
    public final Object tag;
    public final int target;

    /**
     * The object must have the type that the chosen mode casts it to.
     */
    public TaggedClickListener(Object obj, int i) {
        this.target = i;
        this.tag = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // target selects which handler receives the click
        switch (this.target) {
            case 0:
                ((HttpAuthHandler) this.tag).cancel();
                return;
            case 1:
                MainNavigationMessageListActionDelegate.onDialogClick((MainNavigationMessageListActionDelegate) this.tag, dialogInterface, i);
                return;
            case 2:
                ConversationMultiHelper.startPasscodeSetup((ConversationMultiHelper) this.tag, dialogInterface, i);
                return;
            default:
                NotificationAlertsPreference.onDialogClick((NotificationAlertsPreference) this.tag, dialogInterface, i);
                return;
        }
    }
}
