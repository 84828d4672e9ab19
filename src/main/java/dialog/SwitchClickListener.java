/*
 * Click handler that dispatches on type to one of seven actions, casting receiver and argument to
 * what each branch needs. Type 0 closes a RequestBatteryDialogFragment. Types 1 to 5 forward to
 * static handlers of the search, conversation, color picker and link screens. Any other type goes
 * to ColorPreference.onColorClick.
 */
package dialog;

import android.provider.Settings;
import android.view.View;

import java.util.List;

import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.dialog.ColorPickerDialog;
import xyz.fenvaria.messenger.fragment.SearchFragment;
import xyz.fenvaria.messenger.fragment.bottom_sheet.LinkLongClickFragment;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.view.ColorPreference;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public SwitchClickListener(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    View contentView = (View) this.receiver;
                    RequestBatteryDialogFragment fragment = (RequestBatteryDialogFragment) this.argument;
                    // The callback runs only while the app is not yet allowed to draw overlays, so
                    // a granted permission skips the request. The dialog closes either way.
                    if (!Settings.canDrawOverlays(contentView.getContext())) {
                        RequestBatteryDialogFragment.Callback callback = fragment.callback;
                        if (callback != null) {
                            callback.onRequestBattery();
                        }
                    }
                    fragment.dismissAllowingStateLoss();
                    return;
                }
            case 1:
                SearchListItemBinder.onMessageClick((SearchListItemBinder) this.receiver, (Message) this.argument, view);
                return;
            case 2:
                ConversationViewHolder.onConversationClick((ConversationViewHolder) this.receiver, (ConversationListAdapter) this.argument, view);
                return;
            case 3:
                ColorPickerDialog.onColorClick((ColorPickerDialog) this.receiver, (List) this.argument, view);
                return;
            case 4:
                // Type 4 keeps the fragment in argument and the view in receiver, the reverse of
                // the other branches. The second constructor fills them in that order.
                SearchFragment.onSearchViewClick((SearchFragment) this.argument, (View) this.receiver, view);
                return;
            case 5:
                LinkLongClickFragment.onLinkActionClick((View) this.receiver, (LinkLongClickFragment) this.argument, view);
                return;
            // Types 6 and above, and negative types, end here.
            default:
                ColorPreference.onColorClick((ColorPreference) this.receiver, (List) this.argument, view);
                return;
        }
    }

    /**
     * Shortcut for the search view click that fixes the type at 4.
     */
    public SwitchClickListener(SearchFragment fragment, View view) {
        this.type = 4;
        this.argument = fragment;
        this.receiver = view;
    }
}
