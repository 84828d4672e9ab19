/*
 * Saves the switch state under the setting key "only_reply_contact_enabled" and then logs a
 * "CLK_ChangeAutoReplyMode" analytics event with the state as "status".
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import java.util.HashMap;

import analytics.EventTracker;
import xyz.fenvaria.messenger.shared.data.Settings;

public final class AutoReplyModeListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoReplySettingsActivity activity;

    public AutoReplyModeListener(AutoReplySettingsActivity activity){
        this.activity=activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AutoReplySettingsActivity activity = this.activity;
        int defaultPosition = AutoReplySettingsActivity.defaultPosition;
        // Unlike the enable switch, this listener writes the setting itself instead of going
        // through the activity, and the write happens before the event is sent.
        Settings.INSTANCE.setValue(activity, "only_reply_contact_enabled", isChecked, true);
        EventTracker instance = EventTracker.getInstance();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status",isChecked);
        instance.sendEvent("CLK_ChangeAutoReplyMode",paramsMap);
    }
}
