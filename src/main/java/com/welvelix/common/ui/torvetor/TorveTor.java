/*
 * Builds a vertical list from an item group. setAdapter clears the layout, then adds each item
 * full width in order, gives it its index as position, and shows a divider under every row but the
 * last.
 */
package com.welvelix.common.ui.torvetor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import app.torvetor.ItemGroup;
import app.torvetor.ThinkItem;

// The maker's settings list: lays out the rows of its item group one under the other, with
// dividers between them.
public class TorveTor extends LinearLayout {
    private ItemGroup adapter;

    public TorveTor(Context context) {
        this(context, null);
    }

    public TorveTor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ItemGroup getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemGroup adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ThinkItem> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            ThinkItem item = items.get(i);
            // An Android view can have only one parent, so an item still held by an earlier layout
            // is detached first; adding it without this would throw.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            item.setPosition(i);
            item.applyClickable();
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // With three items, rows 0 and 1 show a divider and row 2 does not.
            item.setDividerVisible(i < items.size() - 1);
        }
    }
}
