package xyz.fenvaria.messenger.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The contacts that can be attached to a message, one row each. */
public class AttachContactAdapter extends ArrayAdapter<Object> {
    public AttachContactAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
