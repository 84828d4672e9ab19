/*
 * Builds a toggle row from its layout and sends taps on the row and on its switch through one
 * handler. The switch's click handler is set at construction, while the row's is set in
 * applyClickable, which the list calls when it adds the row. A listener set with
 * setToggleButtonClickListener is asked before a tap flips the switch and is told the new state
 * afterwards.
 */
package com.welvelix.common.ui.torvetor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.torvetor.ThinkItem;
import xyz.fenvaria.messenger.R;

// A settings row with a title, an optional comment and an on/off switch. A tap on the row or the
// switch flips it, unless the listener refuses before; the listener hears the new state after.
public class TorveTorItem extends ThinkItem {
    public interface OnToggleButtonClickListener {
        boolean beforeToggleButtonSwitched(View view, int position, int id, boolean isOn);

        void afterToggleButtonSwitched(View view, int position, int id, boolean isOn);
    }

    public final TextView titleView;
    public final ThinkToggleButton toggleButton;
    public OnToggleButtonClickListener beforeToggleButtonListener;
    public final ThinkToggleButton.ThinkToggleButtonListener toggleButtonListener;

    public TorveTorItem(Context context, int id, String title, boolean isOn) {
        super(context, id);
        titleView = findViewById(R.id.th_tv_list_item_text);
        titleView.setText(title);
        toggleButton = findViewById(R.id.th_tb_list_item_toggle);
        if (isOn) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
        // Passes the switch's new state to afterToggleButtonSwitched on the same listener that
        // vets taps, with this row as the view and the row's position and id.
        toggleButtonListener = (button, on) -> {
            if (beforeToggleButtonListener != null) {
                beforeToggleButtonListener.afterToggleButtonSwitched(this, getPosition(), getId(), on);
            }
        };
        toggleButton.setThinkToggleButtonListener(toggleButtonListener);
        // The switch shares the row's handler, so a tap on either one goes through the same check.
        toggleButton.setOnClickListener(this::onRowClick);
    }

    @Override
    public int getLayout() {
        return R.layout.th_torvetor_item_view_toggle;
    }

    public void setToggleButtonClickListener(OnToggleButtonClickListener listener) {
        beforeToggleButtonListener = listener;
    }

    @Override
    public void applyClickable() {
        setOnClickListener(this::onRowClick);
        setBackgroundResource(R.drawable.th_bg_ripple_select);
    }

    private void onRowClick(View view) {
        // With no listener, every tap flips the switch. Otherwise beforeToggleButtonSwitched gets
        // the tapped view and the state before the flip, and a false return leaves the switch as
        // it is.
        if (beforeToggleButtonListener == null
                || beforeToggleButtonListener.beforeToggleButtonSwitched(view, getPosition(), getId(), toggleButton.isOn)) {
            if (toggleButton.isOn) {
                toggleButton.turnOff(true);
            } else {
                toggleButton.turnOn(true);
            }
        }
    }
}
