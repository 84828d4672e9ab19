// Stand-in for a renamed Material date-picker internal (the date text watcher, datepicker.c) that a dispatcher case names.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public class c {
    public TextInputLayout b;
    public DateFormat d;

    public String c(String text) {
        return text;
    }

    public void a() {
    }
}
