/*
 * Connects the auto-reply message adapter's listener interface to the auto-reply settings screen,
 * keeping the activity in a field.
 */
package app.ui.listeners;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import app.ui.settings.AutoReplyMessageAdapter;

public class AutoReplyAdapterCallback implements AutoReplyMessageAdapter.MessageListener {

    public final AutoReplySettingsActivity activity;

    public AutoReplyAdapterCallback(AutoReplySettingsActivity activity){
        this.activity=activity;
    }
}
