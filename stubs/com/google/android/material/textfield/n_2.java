// Stand-in for a renamed Material text-field internal (the drop-down end icon, textfield.n_2) that a dispatcher case names.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class n_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public void v(boolean checked) {
    }
}
