/*
 * Reacts to the auto-reply switch by passing the new state to the settings screen and then
 * recording a "CLK_EnableAutoReply" analytics event that carries the state as "status".
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welvelix.ui.activity.AutoReplySettingsActivity;

import java.util.HashMap;

import analytics.EventTracker;

public final class AutoReplyEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoReplySettingsActivity activity;

    public AutoReplyEnabledListener(AutoReplySettingsActivity activity){
        this.activity=activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AutoReplySettingsActivity activity = this.activity;
        int defaultPosition = AutoReplySettingsActivity.defaultPosition;
        // isPressed tells the activity whether the switch is being touched by the user; the event
        // below is sent for every change, pressed or not.
        activity.updateAutoReplyStatus(isChecked, buttonView.isPressed());
        EventTracker instance = EventTracker.getInstance();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status",isChecked);
        instance.sendEvent("CLK_EnableAutoReply",paramsMap);
    }
}
