/*
 * Runnable that maps an integer kind, fixed at construction, to one of nine static tasks on
 * fragments, message helpers, a drawer helper or a notification window manager. Each task receives
 * the stored target cast to its own type. Kinds 0 to 7 are explicit cases, and any other value
 * runs the notification window task. The kind and the target's class must agree, or run() throws
 * ClassCastException.
 */
package app.fragment.callbacks;

import android.view.View;

import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;
import xyz.fenvaria.messenger.shared.util.NotificationWindowManager;

public final class MultiScreenRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public MultiScreenRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ContactListFragment.runUpdateTask((ContactListFragment) target);
                break;

            case 1:
                CreateNewMessageListFragment.runDeferredSetup((CreateNewMessageListFragment) target);
                break;

            case 2:
                MessageListFragment.runMessagesUpdate((MessageListFragment) target);
                break;

            case 3:
                AttachmentInitializer.runAttachmentSetup((AttachmentInitializer) target);
                break;

            case 4:
                SendMessageManager.runSendTask((SendMessageManager) target);
                break;

            case 5:
                GlobalSettingFragment.finishAfterDarkModeChange((GlobalSettingFragment) target);
                break;

            case 6:
                ThemeSettingFragment.runThemeUpdate((ThemeSettingFragment) target);
                break;

            case 7:
                DrawerItemHelper.runDrawerUpdate((DrawerItemHelper) target);
                break;

            default:
                // Unlike the other cases, the default needs only some View, so kinds 8 and above
                // or negatives accept any view instance.
                NotificationWindowManager.runViewTask((View) target);
                break;
        }
    }
}
