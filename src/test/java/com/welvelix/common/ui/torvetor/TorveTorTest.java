/*
 * Checks the TorveTor list and its rows. A TextOperationItem reports taps with its position and
 * id. A TorveTorItem's switch asks the listener before flipping and tells it afterwards. The
 * shared toggleListener logs to events and returns allowSwitch, which lets the first test refuse a
 * switch. The second test checks the switch's start state and a turnOff call made in code.
 */
package com.welvelix.common.ui.torvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.torvetor.ItemGroup;
import app.torvetor.TextOperationItem;
import app.torvetor.ThinkItem;

@RunWith(RobolectricTestRunner.class)
public class TorveTorTest {
    private final List<String> events = new ArrayList<>();
    /**
     * The value beforeToggleButtonSwitched returns; false refuses the switch.
     */
    private boolean allowSwitch = true;

    private final TorveTorItem.OnToggleButtonClickListener toggleListener = new TorveTorItem.OnToggleButtonClickListener() {
        @Override
        public boolean beforeToggleButtonSwitched(View view, int position, int id, boolean isOn) {
            // isOn here is the state before the switch, so turning on logs false.
            events.add("before " + position + " " + id + " " + isOn);
            return allowSwitch;
        }

        @Override
        public void afterToggleButtonSwitched(View view, int position, int id, boolean isOn) {
            events.add("after " + position + " " + id + " " + isOn);
        }
    };

    @Test
    public void rowsReportTapsAndTogglesSwitchOnlyWhenAllowed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextOperationItem operation = new TextOperationItem(activity, 7, "Font size");
        ThinkItem[] clicked = new ThinkItem[1];
        operation.setThinkItemClickListener((item, position, id) -> {
            clicked[0] = item;
            events.add("click " + position + " " + id);
        });
        TorveTorItem toggle = new TorveTorItem(activity, 9, "Mute", false);
        toggle.setToggleButtonClickListener(toggleListener);
        List<ThinkItem> items = new ArrayList<>();
        items.add(operation);
        items.add(toggle);
        TorveTor list = new TorveTor(activity);
        ItemGroup group = new ItemGroup(items);

        // Setting the adapter adds one child per item and gives each row its position: 0 for the
        // operation, 1 for the toggle.
        list.setAdapter(group);

        assertSame(group, list.getAdapter());
        assertEquals(2, list.getChildCount());
        operation.performClick();
        assertSame(operation, clicked[0]);
        // Tapping the row flips its switch too, from off to on, logging before with false and
        // after with true.
        toggle.performClick();
        assertTrue(toggle.toggleButton.isOn);
        allowSwitch = false;
        // With the switch refused, before is logged with the current state, true. No after entry
        // follows, and the switch stays on.
        toggle.toggleButton.performClick();
        assertTrue(toggle.toggleButton.isOn);
        // Four entries: one click, a before and after pair for the allowed switch, and a lone
        // before for the refused one.
        assertEquals(List.of("click 0 7", "before 1 9 false", "after 1 9 true", "before 1 9 true"), events);
    }

    @Test
    public void switchStartsInTheGivenStateWithoutTellingTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts on. The listener is attached only afterwards, so events stays empty up to here.
        TorveTorItem item = new TorveTorItem(activity, 1, "Pin", true);
        item.setToggleButtonClickListener(toggleListener);

        assertTrue(item.toggleButton.isOn);
        // turnOff(false) logs only an after entry; no before is asked, so this change in code
        // cannot be refused.
        item.toggleButton.turnOff(false);
        assertFalse(item.toggleButton.isOn);
        // The position reads 0 because this item is in no list.
        assertEquals(List.of("after 0 1 false"), events);
    }
}
