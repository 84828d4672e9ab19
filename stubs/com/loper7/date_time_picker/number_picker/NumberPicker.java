// Stand-in for loper7 date_time_picker's NumberPicker: the platform NumberPicker, with its Formatter.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    /** Renamed callback type a dispatcher implements; it declares nothing the app calls. */
    public interface d_2 {
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
