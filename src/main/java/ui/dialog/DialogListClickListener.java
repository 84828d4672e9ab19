/*
 * Dispatches a dialog click to one of seven static handlers chosen by kind, passing the stored
 * target and payload cast back to their expected types, along with the dialog and the clicked
 * index. Kinds 0 to 5 select the contact-add, conversation, main intent, scheduled-message
 * options, contact-settings intent and folder handlers, and any other value selects the
 * color-picker handler. Holding the target and payload as Object lets one class serve every
 * caller.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.larswerkman.lobsterpicker.LobsterPicker;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment;
import xyz.fenvaria.messenger.fragment.settings.FolderManagementFragment;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;
import xyz.fenvaria.messenger.view.ColorPreference;

public final class DialogListClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogListClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case fixes a target type and a payload type; nothing checks that the constructor's
        // arguments match them, so a wrong pairing surfaces as a ClassCastException only when the
        // dialog is clicked.
        switch (kind) {
            case 0:
                ContactDetailActivity.onAddContactConfirmed((ContactDetailActivity) target, (Intent) payload, dialog, which);
                break;
            case 1:
                NavigationMessageListActionDelegate.onConversationDialogClick((NavigationMessageListActionDelegate) target, (Conversation) payload, dialog, which);
                break;
            case 2:
                MainNavigationMessageListActionDelegate.onIntentDialogClick((MainNavigationMessageListActionDelegate) target, (Intent) payload, dialog, which);
                break;
            case 3:
                ScheduledMessagesFragment.onScheduledMessageOptionsDialogClick((ScheduledMessagesFragment) target, (ScheduledMessage) payload, dialog, which);
                break;
            case 4:
                ContactSettingsFragment.onIntentDialogClick((ContactSettingsFragment) target, (Intent) payload, dialog, which);
                break;
            case 5:
                FolderManagementFragment.onFolderDialogClick((FolderManagementFragment) target, (Folder) payload, dialog, which);
                break;
            // Every kind from 6 upward, and every negative kind, reaches the color-picker handler
            // with a LobsterPicker payload.
            default:
                ColorPreference.onColorPickerDialogClick((ColorPreference) target, (LobsterPicker) payload, dialog, which);
                break;
        }
    }
}
